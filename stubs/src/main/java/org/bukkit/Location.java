// Stand-in for the Bukkit API: a point in a world.
package org.bukkit;

public class Location {
	private final World world;
	private final double y;

	public Location(World world, double y) {
		this.world = world;
		this.y = y;
	}

	public World getWorld() {
		return world;
	}

	public double getY() {
		return y;
	}
}
