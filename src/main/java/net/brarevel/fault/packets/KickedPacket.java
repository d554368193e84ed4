/*
 * Plain data holder for one public String field, reason, null until assigned.
 */
package net.brarevel.fault.packets;

public class KickedPacket {
    public String reason;
}
