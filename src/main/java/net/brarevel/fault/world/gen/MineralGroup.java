package net.brarevel.fault.world.gen;

/**
 * One kind of ore blob: the tile placed, the shallowest row it may start at and its largest radius.
 */
public class MineralGroup
{
	public int tile;
	public int minY;
	public int radius;
	
	/**
	 * Values are kept as given, with no range check.
	 */
	public MineralGroup(int tile, int minY, int radius)
	{
		this.tile = tile;
		this.minY = minY;
		this.radius = radius;
	}
}
