/*
 * Reacts to block placement by a non-exempt player in a listed world whose own position is at
 * exact height 128, 129 or 130. The placed block is replaced with air, and then the enabled slay,
 * spawn command and strip actions run in that order during the event.
 */
package com.pridatra.netherbedrock.listeners;

import com.pridatra.netherbedrock.Main;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class onBedrockPlace implements Listener {
	
	private Main plugin; 
	public onBedrockPlace(Main plugin) {
		this.plugin = plugin;
	}

	
	@EventHandler
	public void onBedrockEvent(BlockPlaceEvent e) {
		// A missing PlayerBlockPlace toggle reads as false and leaves placement untouched.
		if (plugin.getConfig().getBoolean("Listeners.PlayerBlockPlace") == true) {
			List<String> worldNames = plugin.getConfig().getStringList("Options.Worlds");
			final Player player = e.getPlayer();
			if (player.hasPermission("netherbedrock.bypass")) {
				return;
			}
			final Location playerLoc = player.getLocation();
			final Block block = e.getBlock();
			final String pname = player.getName();
			final ConsoleCommandSender console = plugin.getServer().getConsoleSender();
			if (!worldNames.contains(player.getWorld().getName())) 
					return;
			if (worldNames.contains(player.getWorld().getName())) {
				// The height tested is the player's, not the block's, so a player at 128.0 placing
				// a block far below still triggers, while one at 127.0 placing at 129 does not.
				if (playerLoc.getY() == 128 || playerLoc.getY() == 129 || playerLoc.getY() == 130) {
					// The event is not cancelled; the placed block is simply turned to air here.
					block.setType(Material.AIR);
					if (plugin.getConfig().getBoolean("On Bedrock Handling.Slay") == true) {
						player.setHealth(0);
						player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
					}
					if (plugin.getConfig().getBoolean("On Bedrock Handling.Spawn Command") == true) {
						plugin.getServer().dispatchCommand(console, "spawn " + pname);
						player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
					}
					// With all three actions enabled, the player is killed, sent to spawn and
					// stripped, and gets the deny message three times.
					if (plugin.getConfig().getBoolean("On Bedrock Handling.Strip") == true) {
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
	static String replaceColors(String message) {
		return message.replaceAll("(?i)&([a-f0-9lmnok])", "\u00A7$1");
	}
}
