/*
 * Drives version 1.0 of the plug-in through the console server that ConsoleSession loads in a
 * fresh folder before each test, and checks what it prints. The plug-in writes config.yml on
 * enable, and edit rewrites text in that file. An edit only counts after a restart with start() or
 * a reload, and each run clears out first, so its result holds only that call's lines.
 */
package com.pridatra.netherbedrock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.ConsoleSession;
import org.junit.Test;

/**
 * Part 001 on the stand-in server, driven by console lines.
 */
public class MainTest extends ConsoleSession {
	/**
	 * The deny message as Bob sees it: the config's &4 becomes the section-sign colour code and
	 * %name% becomes the player's name.
	 */
	private static final String DENY = "[Bob] \u00A74You may not build on the nether roof, Bob!";

	@Test
	public void enableWritesDefaultsAndKeepsEditsOnRestart() throws Exception {
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("[NetherBedrock] 1.0 has been Enabled."));
		assertTrue(Files.readString(config).contains("Deny Message: '&4You may not build on the nether roof, %name%!'"));
		edit("- world_nether", "- hell");
		assertTrue(run("stop").contains("[NetherBedrock] 1.0 has been Disabled."));
		// The new server uses the same folder, so the plug-in reads the edited file instead of
		// writing defaults over it.
		start();
		assertTrue(Files.readString(config).contains("- hell"));
		assertTrue(run("join Bob hell 128", "Bob place").contains("Block: NETHERRACK -> AIR"));
	}

	@Test
	public void helpShowsBannerThenUsage() throws Exception {
		assertTrue(run("join Bob world 64", "Bob /netherbedrock").endsWith(
				"[Bob] \u00A7b--NetherBedrock 1.0--\n[Bob] \u00A7aMade by plugindev.\n[Bob] \u00A76Available commands:\n"
				+ "[Bob] \u00A76  /netherbedrock reload OR /nb reload\n[Bob] /netherbedrock [reload]\n"));
	}

	@Test
	public void reloadReadsEditedConfig() throws Exception {
		edit("build on", "stand on");
		// Words after the Y value become Bob's permissions; tick 20 lets the delayed slay send its
		// message.
		String output = run("join Bob world_nether 128 netherbedrock.reload", "Bob /nb reload", "Bob place", "tick 20");
		assertTrue(output.contains("[Bob] \u00A7aNetherBedrock has been reloaded."));
		assertTrue(output.contains("[Bob] \u00A74You may not stand on the nether roof, Bob!"));
	}

	@Test
	public void reloadIsRefusedWithoutPermissionAndUnknownSubcommandGetsUsage() throws Exception {
		edit("Slay: true", "Slay: false");
		// Slay is set to false, but the refused reload leaves the old config in force, so Bob
		// still dies.
		String output = run("join Bob world_nether 128", "Bob /nb reload", "Bob /nb foo", "Bob place", "tick 20");
		// The refusal is followed straight by the next command with no usage line, while the
		// unknown foo gets one.
		assertTrue(output.contains("[Bob] \u00A74You don't have enough permissions to use this command.\nBob issued command: /nb foo\n[Bob] /nb [reload]\n"));
		assertTrue(output.contains("Bob's health: 20.0 -> 0.0"));
	}

	@Test
	public void placeOnRoofRemovesBlockAndSlaysAfterTwentyTicks() throws Exception {
		String placed = run("join Bob world_nether 129", "Bob place", "tick 19");
		assertTrue(placed.endsWith("Block: NETHERRACK -> AIR\n"));
		assertEquals("Bob's health: 20.0 -> 0.0\n" + DENY + "\n", run("tick 1"));
	}

	@Test
	public void everyEnabledActionRunsWithItsOwnMessage() throws Exception {
		edit("Spawn Command: false", "Spawn Command: true");
		edit("Strip: false", "Strip: true");
		String output = run("/nb reload", "join Bob world_nether 130", "Bob place", "tick 20");
		assertTrue(output.contains("CONSOLE issued command: /spawn Bob\n"));
		assertTrue(output.contains("Bob's inventory: [DIAMOND_SWORD, NETHERRACK] -> []\nBob's helmet: IRON_HELMET -> AIR\n"
				+ "Bob's chestplate: IRON_CHESTPLATE -> AIR\nBob's leggings: IRON_LEGGINGS -> AIR\nBob's boots: IRON_BOOTS -> AIR\n"));
		// Split with limit -1 keeps trailing empties, so pieces minus one counts the message: once
		// each for slay, spawn command and strip.
		assertEquals(3, output.split(Pattern.quote(DENY), -1).length - 1);
	}

	@Test
	public void nothingHappensOffTheRoofOrInAnotherWorld() throws Exception {
		// Al is in a world that is not listed, and Y 128.5 in world_nether is not taken as the
		// roof.
		String output = run("join Al world 128", "join Cy world_nether 128.5", "Al place", "Cy place", "tick 20");
		assertEquals("Al joined world at Y 128\nCy joined world_nether at Y 128.5\n", output);
	}
}
