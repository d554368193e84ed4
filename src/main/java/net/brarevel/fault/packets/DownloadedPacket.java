/*
 * Plain data holder with a single public boolean field, false by default.
 */
package net.brarevel.fault.packets;

public class DownloadedPacket {
    public boolean done;
}
