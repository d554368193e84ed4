/*
 * Plain data holder with four public char fields and no behaviour of its own.
 */
package net.brarevel.fault.packets;

public class BlockPacket {
    public char x, y, id, fg;
}
