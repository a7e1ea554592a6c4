/*
 * Handles sneak toggles by a non-exempt player at exact height 128, 129 or 130 in a listed world
 * by cancelling the toggle and scheduling each enabled action as its own delayed task. Which
 * actions run is decided from the config when the event fires; each task rereads only the deny
 * message when it runs, so a reload during the delay changes the message but not the chosen
 * actions.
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
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

public class onBedrockSneak implements Listener {

	private Main plugin; 
	public onBedrockSneak(Main plugin) {
		this.plugin = plugin;
	}

	
	@EventHandler
	public void onBedrockEvent(PlayerToggleSneakEvent e) {
		// Sneak handling stays off unless PlayerSneak is true in the config.
		if (plugin.getConfig().getBoolean("Listeners.PlayerSneak") == true) {
			List<String> worldNames = plugin.getConfig().getStringList("Options.Worlds");
			final Player player = e.getPlayer();
			if (player.hasPermission("netherbedrock.bypass")) {
				return;
			}
			final Location playerLoc = player.getLocation();
			final String pname = player.getName();
			final ConsoleCommandSender console = plugin.getServer().getConsoleSender();
			if (!worldNames.contains(player.getWorld().getName())) 
					return;
			if (worldNames.contains(player.getWorld().getName())) {
				// Only whole heights match: 130.0 triggers, and 130.01 does not.
				if (playerLoc.getY() == 128 || playerLoc.getY() == 129 || playerLoc.getY() == 130) {
						e.setCancelled(true);
						if (plugin.getConfig().getBoolean("On Bedrock Handling.Slay") == true) {
							// 20L is the delay in ticks, about one second at the normal 20 ticks
							// per second; player and pname are final so the task can still use
							// them then.
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								public void run() {
									player.setHealth(0);
									player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
								}
							},20L);
						}
						if (plugin.getConfig().getBoolean("On Bedrock Handling.Spawn Command") == true) {
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								public void run() {
									// The command is sent by the console, so the player's own
									// permissions do not limit it.
									plugin.getServer().dispatchCommand(console, "spawn " + pname);
									player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
								}
							}, 20L);
						}
						if (plugin.getConfig().getBoolean("On Bedrock Handling.Strip") == true) {
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								public void run() {
									player.getInventory().clear();
									player.getInventory().setHelmet(new ItemStack(Material.AIR));
									player.getInventory().setChestplate(new ItemStack(Material.AIR));
									player.getInventory().setLeggings(new ItemStack(Material.AIR));
									player.getInventory().setBoots(new ItemStack(Material.AIR));
									// Each enabled task sends its own deny message, so with all
									// three enabled the player gets it three times a second after
									// sneaking.
									player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
								}
							}, 20L);
						
						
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
	 * Ignores case: both "&b" and "&B" become the section-sign code, and other text is left as it
	 * is.
	 */
	static String replaceColors(String message) {
		return message.replaceAll("(?i)&([a-f0-9lmnok])", "\u00A7$1");
	}
}
