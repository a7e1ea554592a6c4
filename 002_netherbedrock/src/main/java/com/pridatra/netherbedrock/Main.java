/*
 * Starts the plugin by filling in config defaults, then registers four listeners that each read
 * that config on every event to decide whether to punish a player at the watched heights. The
 * netherbedrock or nb command reloads the config, so listeners see edited values from the next
 * event on.
 */
package com.pridatra.netherbedrock;

import com.pridatra.netherbedrock.listeners.onBedrockChat;
import com.pridatra.netherbedrock.listeners.onBedrockInventory;
import com.pridatra.netherbedrock.listeners.onBedrockPlace;
import com.pridatra.netherbedrock.listeners.onBedrockSneak;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main plugin;
	/**
	 * Copied into the config under Options.Worlds while enabling.
	 */
	public static ArrayList<String> worldNames = new ArrayList<String>();

	@Override
	public void onEnable() {
		System.out.println("[NetherBedrock] " + this.getDescription().getVersion() + " has been Enabled.");
		// Defaults from the bundled config fill any keys missing on disk, and saving writes them
		// out so the listener toggles and handling options exist in the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getConfig().set("Options.Worlds", worldNames);
		reloadConfig();
		saveConfig();
		getServer().getPluginManager().registerEvents(new onBedrockPlace(this), this);
		getServer().getPluginManager().registerEvents(new onBedrockChat(this), this);
		getServer().getPluginManager().registerEvents(new onBedrockSneak(this), this);
		getServer().getPluginManager().registerEvents(new onBedrockInventory(this), this);
	}

	@Override
	public void onDisable() {
		System.out.println("[NetherBedrock] " + this.getDescription().getVersion() + " has been Disabled.");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("netherbedrock") || cmd.getName().equalsIgnoreCase("nb")) { 
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("reload")) {
					// Only the reload subcommand is checked here; any other first argument falls
					// through to the final false.
					if (sender.hasPermission("netherbedrock.reload")) {
						reloadConfig();
						saveConfig();
						sender.sendMessage(ChatColor.GREEN + "NetherBedrock has been reloaded.");
						return true;
					} else {
						sender.sendMessage(ChatColor.DARK_RED + "You don't have enough permissions to use this command.");
						return true;
					}
				}
			} else {
				sender.sendMessage(ChatColor.AQUA + "--NetherBedrock " + this.getDescription().getVersion() + "--");
				sender.sendMessage(ChatColor.GREEN + "Made by nbdev.");
				sender.sendMessage(ChatColor.GOLD + "Available commands:");
				sender.sendMessage(ChatColor.GOLD + "  /netherbedrock reload OR /nb reload");
				// Returning false makes Bukkit also show the command's usage text after this help
				// block.
				return false;
			}
		}
		return false;
	}
}
