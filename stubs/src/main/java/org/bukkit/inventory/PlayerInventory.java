// Stand-in for the Bukkit API: a player's items and four armour slots; each change is printed.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	private final String owner;
	private final List<ItemStack> contents = new ArrayList<>(List.of(new ItemStack(Material.DIAMOND_SWORD), new ItemStack(Material.NETHERRACK)));
	private final ItemStack[] armour = {new ItemStack(Material.IRON_HELMET), new ItemStack(Material.IRON_CHESTPLATE), new ItemStack(Material.IRON_LEGGINGS), new ItemStack(Material.IRON_BOOTS)};

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	/**
	 * Clears only the item list and keeps the armour, unlike Bukkit, where clearing a player
	 * inventory empties the armour slots too.
	 */
	public void clear() {
		System.out.println(owner + "'s inventory: " + contents + " -> []");
		contents.clear();
	}

	public void setHelmet(ItemStack item) {
		setArmour(0, "helmet", item);
	}

	public void setChestplate(ItemStack item) {
		setArmour(1, "chestplate", item);
	}

	public void setLeggings(ItemStack item) {
		setArmour(2, "leggings", item);
	}

	public void setBoots(ItemStack item) {
		setArmour(3, "boots", item);
	}

	private void setArmour(int slot, String name, ItemStack item) {
		System.out.println(owner + "'s " + name + ": " + armour[slot] + " -> " + item);
		armour[slot] = item;
	}
}
