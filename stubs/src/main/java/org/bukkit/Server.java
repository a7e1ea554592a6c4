// Stand-in for the Bukkit server, and the start: it loads one plug-in jar and runs console lines
// from standard input (see the README). Not the real server: no network, no game, no real worlds.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Thread mainThread = Thread.currentThread();
	private JavaPlugin plugin;

	/** A server whose plugins/ folder lies in the given folder. */
	public Server(File folder) {
		this.folder = folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** Loads a plug-in jar (or classes folder) by its plugin.yml and enables it. */
	public void load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	/** Runs a command line without its slash; a command that returns false gets its usage. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		if (Thread.currentThread() != mainThread) {
			throw new IllegalStateException("Asynchronous command dispatch: /" + line);
		}
		System.out.println(sender.getName() + " issued command: /" + line);
		String[] words = line.split(" +");
		String name = words[0].toLowerCase();
		// Commands are looked up only by name among the one plug-in's plugin.yml entries; a real
		// server also knows its own commands and aliases.
		Map<String, Object> command = plugin.getDescription().getCommands().get(name);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return false;
		}
		if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
		}
		return true;
	}

	/** Runs one console line; returns false once the server has stopped. */
	public boolean run(String line) throws ReflectiveOperationException, InterruptedException {
		line = line.trim();
		String[] words = line.split(" +");
		Player player = players.get(words[0]);
		if (line.isEmpty()) {
			return true;
		} else if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (words[0].equals("join") && words.length >= 4) {
			World world = worlds.computeIfAbsent(words[2], World::new);
			players.put(words[1], new Player(words[1], new Location(world, Double.parseDouble(words[3])), Arrays.asList(words).subList(4, words.length)));
			System.out.println(words[1] + " joined " + words[2] + " at Y " + words[3]);
		} else if (words[0].equals("tick") && words.length == 2) {
			scheduler.tick(Integer.parseInt(words[1]));
		} else if (words[0].startsWith("/")) {
			dispatchCommand(console, line.substring(1));
		} else if (player != null && words.length > 1 && words[1].startsWith("/")) {
			dispatchCommand(player, line.substring(line.indexOf('/') + 1));
		} else if (player != null && words.length == 2 && words[1].equals("place")) {
			pluginManager.callEvent(new BlockPlaceEvent(new Block(Material.NETHERRACK), player));
		} else if (player != null && words.length > 1 && words[1].equals("chat")) {
			// The console line waits here for the chat event to finish, which a real server's main
			// thread does not do for chat.
			Thread chat = new Thread(() -> {
				try {
					pluginManager.callEvent(new AsyncPlayerChatEvent(player));
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}, "Async Chat Thread");
			chat.start();
			chat.join();
		} else if (player != null && words.length == 2 && words[1].equals("sneak")) {
			PlayerToggleSneakEvent event = new PlayerToggleSneakEvent(player);
			pluginManager.callEvent(event);
			if (event.isCancelled()) {
				System.out.println(words[0] + "'s sneak was cancelled");
			}
		} else if (player != null && words.length == 2 && words[1].equals("click")) {
			pluginManager.callEvent(new InventoryClickEvent(player));
		} else {
			System.out.println("Unknown line: " + line);
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server(new File("."));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
			try {
				if (!server.run(line == null ? "stop" : line)) {
					return;
				}
			} catch (ReflectiveOperationException | RuntimeException e) {
				e.printStackTrace();
			}
		} while (line != null);
	}
}
