// Stand-in for the Bukkit API: the block and item types the stand-in server hands out.
package org.bukkit;

public enum Material {
	AIR, NETHERRACK, DIAMOND_SWORD, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
