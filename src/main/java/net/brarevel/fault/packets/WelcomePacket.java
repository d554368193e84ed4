/*
 * Plain data holder pairing a public String name with a public int vHash.
 */
package net.brarevel.fault.packets;

public class WelcomePacket {
    public String name;
    public int vHash;
}
