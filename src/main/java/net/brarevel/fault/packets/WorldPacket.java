/*
 * Plain data holder with two public int fields, one char field and two String fields.
 */
package net.brarevel.fault.packets;

public class WorldPacket {
    public int w, h;
    public char y;
    public String fg, bg;
}
