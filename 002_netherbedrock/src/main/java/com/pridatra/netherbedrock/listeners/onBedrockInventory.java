/*
 * Applies the same height rule to inventory clicks: a click by a non-exempt player at exact height
 * 128, 129 or 130 in a listed world triggers whichever of slay, spawn command and strip are
 * enabled. The actions run directly inside the event handler, and the click itself is left
 * uncancelled.
 */
package com.pridatra.netherbedrock.listeners;

import com.pridatra.netherbedrock.Main;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class onBedrockInventory implements Listener {

	private Main plugin; 
	public onBedrockInventory(Main plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onBedrockEvent(InventoryClickEvent e) {
		if (plugin.getConfig().getBoolean("Listeners.PlayerInventoryClick") == true) {
			List<String> worldNames = plugin.getConfig().getStringList("Options.Worlds");
			// The clicker is treated as a Player for the permission, location and inventory calls
			// that follow.
			final Player player = (Player) e.getWhoClicked();
			// Exempt players return before their world or height is read.
			if (player.hasPermission("netherbedrock.bypass")) {
				return;
			}
			final Location playerLoc = player.getLocation();
			final String pname = player.getName();
			final ConsoleCommandSender console = plugin.getServer().getConsoleSender();
			if (!worldNames.contains(player.getWorld().getName())) 
					return;
			if (worldNames.contains(player.getWorld().getName())) {
				// Exact double comparison: a player standing at 129.0 matches, and one at 129.9
				// does not.
				if (playerLoc.getY() == 128 || playerLoc.getY() == 129 || playerLoc.getY() == 130) {
					if (plugin.getConfig().getBoolean("On Bedrock Handling.Slay") == true) {
						player.setHealth(0);
						player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
					}
					if (plugin.getConfig().getBoolean("On Bedrock Handling.Spawn Command") == true) {
						plugin.getServer().dispatchCommand(console, "spawn " + pname);
						player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
					}
					if (plugin.getConfig().getBoolean("On Bedrock Handling.Strip") == true) {
						// After the general clear, each of the four armour slots is set to air.
						player.getInventory().clear();
						player.getInventory().setHelmet(new ItemStack(Material.AIR));
						player.getInventory().setChestplate(new ItemStack(Material.AIR));
						player.getInventory().setLeggings(new ItemStack(Material.AIR));
						player.getInventory().setBoots(new ItemStack(Material.AIR));
						player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
					}
				} else {
					return;
				}
			}
		} else {
			return;
		}
	}


	/**
	 * Same colour-code rewrite as in the other listeners: "&aOK" becomes "§aOK".
	 */
	static String replaceColors(String message) {
		return message.replaceAll("(?i)&([a-f0-9lmnok])", "\u00A7$1");
	}
}
