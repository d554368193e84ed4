/*
 * Plain data holder with two public float fields, both zero by default.
 */
package net.brarevel.fault.packets;

public class TPPacket {
    public float x, y;
}
