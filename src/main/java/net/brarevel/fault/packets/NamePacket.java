/*
 * Plain data holder pairing a public int id with a public String name.
 */
package net.brarevel.fault.packets;

public class NamePacket {
    public int id;
    public String name;
}
