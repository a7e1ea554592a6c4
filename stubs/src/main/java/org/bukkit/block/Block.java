// Stand-in for the Bukkit API: a block that keeps its type and prints each change.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type;

	public Block(Material type) {
		this.type = type;
	}

	public void setType(Material type) {
		System.out.println("Block: " + this.type + " -> " + type);
		this.type = type;
	}
}
