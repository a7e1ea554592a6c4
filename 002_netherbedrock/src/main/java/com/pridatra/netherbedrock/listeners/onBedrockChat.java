/*
 * Punishes players who chat while standing at one of three exact heights in a listed world, unless
 * they hold the bypass permission. Each event rereads the config, and the enabled slay, spawn
 * command and strip actions run together in one scheduled task on the main thread.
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
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

public class onBedrockChat implements Listener {
	
	private Main plugin; 
	public onBedrockChat(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onBedrockEvent(AsyncPlayerChatEvent e) {
		// A missing toggle reads as false, so the listener does nothing until PlayerChat is set
		// true.
		if (plugin.getConfig().getBoolean("Listeners.PlayerChat") == true) {
			List<String> worldNames = plugin.getConfig().getStringList("Options.Worlds");
			final Player player = e.getPlayer();
			// Bypass is checked before the world and height, so exempt players skip those checks.
			if (player.hasPermission("netherbedrock.bypass")) {
				return;
			}
			final Location playerLoc = player.getLocation();
			final String pname = player.getName();
			final ConsoleCommandSender console = plugin.getServer().getConsoleSender();
			// World names must match exactly, and an empty Options.Worlds list stops every player
			// here.
			if (!worldNames.contains(player.getWorld().getName())) 
					return;
			if (worldNames.contains(player.getWorld().getName())) {
				// getY is a double, so only exact block heights match: standing on a full block
				// top at 128.0 triggers, while 128.5 on a slab or 129.3 mid-jump does not.
				if (playerLoc.getY() == 128 || playerLoc.getY() == 129 || playerLoc.getY() == 130) {
					// Chat comes off the main thread, so the actions run there on the next tick.
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						public void run() {
							// Actions are independent, so with Slay and Strip both true the deny
							// message is sent twice, once after each.
							if (plugin.getConfig().getBoolean("On Bedrock Handling.Slay") == true) {
								player.setHealth(0);
								player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
							}
							if (plugin.getConfig().getBoolean("On Bedrock Handling.Spawn Command") == true) {
								plugin.getServer().dispatchCommand(console, "spawn " + pname);
								player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
							}
							if (plugin.getConfig().getBoolean("On Bedrock Handling.Strip") == true) {
								player.getInventory().clear();
								player.getInventory().setHelmet(new ItemStack(Material.AIR));
								player.getInventory().setChestplate(new ItemStack(Material.AIR));
								player.getInventory().setLeggings(new ItemStack(Material.AIR));
								player.getInventory().setBoots(new ItemStack(Material.AIR));
								player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
							}
						}
					}, 0L);
				} else {
					return;
				}
			}
		} else {
			return;
		}
	}
	/**
	 * Turns ampersand codes into section-sign codes regardless of case: "&cHi" becomes "§cHi",
	 * while "&r" stays as it is because r is not in the class.
	 */
	static String replaceColors(String message) {
		return message.replaceAll("(?i)&([a-f0-9lmnok])", "\u00A7$1");
	}
}
