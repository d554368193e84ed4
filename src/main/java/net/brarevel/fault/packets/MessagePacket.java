/*
 * Plain data holder for one public String field, msg, null until assigned.
 */
package net.brarevel.fault.packets;

public class MessagePacket {
    public String msg;
}
