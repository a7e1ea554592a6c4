/*
 * Punishes placing blocks at certain heights in listed worlds. Each placement reads Options.Worlds
 * fresh from the plugin's configuration, so a reload takes effect on the next event, and
 * placements in other worlds are ignored. In a listed world, when the player's Y is exactly 128,
 * 129 or 130, the placed block becomes air and each enabled handling option schedules its own
 * delayed task that also sends the deny message.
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

public class onBedrock implements Listener{
	
	
	private Main plugin;
	
	public onBedrock(Main plugin){
		
		this.plugin = plugin;
		
	}
	
	
	@EventHandler
	public void onBedrockEvent(BlockPlaceEvent e){
		
		
		List<String> worldNames = plugin.getConfig().getStringList("Options.Worlds"); 
		
		
		
		final Player player = e.getPlayer();
		Location playerLoc = player.getLocation();
		Block block = e.getBlock();
		
		final String pname = player.getName();
		
		final ConsoleCommandSender console = plugin.getServer().getConsoleSender();
		
		if(!worldNames.contains(player.getWorld().getName())){
			
			return;
			
		}
		
		if(worldNames.contains(player.getWorld().getName())){
		
		// The comparison is exact: a player standing on a block whose top is at 128 has Y 128.0
		// and matches, while one mid-jump at 128.4 does not.
		if(playerLoc.getY() == 128.0 || playerLoc.getY() == 129.0 || playerLoc.getY() == 130.0){
			
			block.setType(Material.AIR);
			
			if(plugin.getConfig().getBoolean("On Bedrock Handling.Slay")){
				
				// Each task runs 20 ticks (about one second) later on the main thread; with Slay,
				// Spawn Command and Strip all enabled, the player gets the deny message three
				// times.
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
					
					public void run(){
					
				 player.setHealth(0.0);
				 player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
				
					}
				}, 20L);
			}
			
			if(plugin.getConfig().getBoolean("On Bedrock Handling.Spawn Command")){
				
				
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
					
					public void run(){
					
				 plugin.getServer().dispatchCommand(console, "spawn " + pname);
				 player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
				
					}
				}, 20L);
			}
			
			if(plugin.getConfig().getBoolean("On Bedrock Handling.Strip")){
				
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
					
					public void run(){
				player.getInventory().clear();
				player.getInventory().setHelmet(new ItemStack(Material.AIR));
				player.getInventory().setChestplate(new ItemStack(Material.AIR));
				player.getInventory().setLeggings(new ItemStack(Material.AIR));
				player.getInventory().setBoots(new ItemStack(Material.AIR));
				player.sendMessage(replaceColors(plugin.getConfig().getString("On Bedrock Handling.Deny Message").replaceAll("%name%", pname)));
				
					}
				}, 20L);
				
				
			}
			
			
		}
		
		}
		
	}
	
	/**
	 * Matching is case-insensitive: &c or &C becomes the section-sign colour code, so "&cDenied"
	 * turns into red "Denied", while & before any other character is left unchanged.
	 */
	static String replaceColors(String message){
		
		message = message.replaceAll("(?i)&([a-f0-9lmnok])", "\u00A7$1");
		
		return message;
		
	}

}
