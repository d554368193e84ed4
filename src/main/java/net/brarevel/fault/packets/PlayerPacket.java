/*
 * Plain data holder for one public String field, data, null until assigned.
 */
package net.brarevel.fault.packets;

public class PlayerPacket {
    public String data;
}
