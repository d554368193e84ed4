/*
 * Plain data holder for one public int field, time, zero by default.
 */
package net.brarevel.fault.packets;

public class TimePacket {
    public int time;
}
