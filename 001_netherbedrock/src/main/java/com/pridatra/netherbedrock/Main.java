/*
 * Plugin entry point. On enable it copies default configuration values into the saved file, writes
 * the static worldNames list under Options.Worlds and registers the block-place listener, which
 * reads that key from the shared configuration. The netherbedrock or nb command reloads the
 * configuration for holders of netherbedrock.reload, or prints a help block when given no
 * argument.
 */
package com.pridatra.netherbedrock;

import com.pridatra.netherbedrock.listeners.onBedrock;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public static Main plugin;
	
	public static ArrayList<String> worldNames = new ArrayList<String>();
	
	public void onEnable(){
		
		PluginManager pm = getServer().getPluginManager();
		
		
		System.out.println("[NetherBedrock] " + this.getDescription().getVersion() + " has been Enabled.");
		
		
		// copyDefaults fills any missing keys from the bundled default config, so the following
		// saveConfig writes them to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getConfig().set("Options.Worlds",worldNames);
		// reloadConfig rereads the file from disk and replaces the in-memory configuration,
		// including the value set just above.
		this.reloadConfig();
		this.saveConfig();
		
		
		pm.registerEvents(new onBedrock(this), this);
		
		
	}
	
	public void onDisable(){
		System.out.println("[NetherBedrock] " + this.getDescription().getVersion() + " has been Disabled.");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,String[] args){
		   
		if(cmd.getName().equalsIgnoreCase("netherbedrock") || cmd.getName().equalsIgnoreCase("nb")){
	    	
	    	
	    	if(args.length > 0){
	    
	    				
	    	if(args[0].equalsIgnoreCase("reload")){
	    			
	    			if(!sender.hasPermission("netherbedrock.reload")){
	    				
	    				sender.sendMessage(ChatColor.DARK_RED + "You don't have enough permissions to use this command.");
	    				
	    				return true;
	    				
	    			}
	    			
	    			this.reloadConfig();
	    			this.saveConfig();
	    			
	    			sender.sendMessage(ChatColor.GREEN + "NetherBedrock has been reloaded.");
	    			return true;
	    			
	    		}
	    	
	    	}else{
	    	
	    	sender.sendMessage(ChatColor.AQUA + "--NetherBedrock " + this.getDescription().getVersion() + "--");
	    	sender.sendMessage(ChatColor.GREEN + "Made by plugindev.");
	    	sender.sendMessage(ChatColor.GOLD + "Available commands:");
	    	sender.sendMessage(ChatColor.GOLD + "  /netherbedrock reload OR /nb reload");
	    	
	    	
	    }
	    }
	    // Reached for an unknown subcommand and after the help text; a false return makes Bukkit
	    // also send the command's usage message.
	    return false;
	   
	   }

}
