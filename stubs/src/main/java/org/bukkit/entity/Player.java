// Stand-in for the Bukkit API: a player with a place, health, permissions and an inventory.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final Location location;
	private final Collection<String> permissions;
	private final PlayerInventory inventory;
	private double health = 20;

	public Player(String name, Location location, Collection<String> permissions) {
		this.name = name;
		this.location = location;
		this.permissions = permissions;
		this.inventory = new PlayerInventory(name);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean hasPermission(String permission) {
		// Only permissions given on the join line count; a real server also grants them by op
		// status and plugin.yml defaults.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void setHealth(double health) {
		System.out.println(name + "'s health: " + this.health + " -> " + health);
		this.health = health;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
