/*
 * Plain data holder with a single public int field, zero by default.
 */
package net.brarevel.fault.packets;

public class DisconnectPacket {
    public int id;
}
