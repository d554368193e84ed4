/*
 * Plain data holder with two public float fields, xSpawn and ySpawn, both zero by default.
 */
package net.brarevel.fault.packets;

public class SpawnPacket {
    public float xSpawn, ySpawn;
}
