/*
 * Drives version 2.0 of the plug-in, which reacts to chat, sneaking and inventory clicks as well
 * as block placing, through the same console harness. Each of the four listeners can be switched
 * off in config.yml, and the bypass permission exempts a player. The timing differs by listener:
 * place and click act at once, chat acts on the next tick, and sneak is cancelled at once and
 * slain 20 ticks later.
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
 * Part 002 on the stand-in server, driven by console lines.
 */
public class MainTest extends ConsoleSession {
	private static final String JOIN = "Bob joined world_nether at Y 128\n";
	private static final String DENY = "[Bob] \u00A74You may not use the nether roof, Bob!\n";
	/**
	 * What slaying alone prints under the default config: the health change, then the deny
	 * message.
	 */
	private static final String SLAY = "Bob's health: 20.0 -> 0.0\n" + DENY;

	@Test
	public void enableAddsNewDefaultsToAnOldConfig() throws Exception {
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("[NetherBedrock] 2.0 has been Enabled."));
		assertTrue(run("stop").contains("[NetherBedrock] 2.0 has been Disabled."));
		// An old config without the newer keys; the restart should fill them in and keep the
		// values already set.
		Files.writeString(config, "Options:\n  Worlds:\n  - hell\nOn Bedrock Handling:\n  Slay: false\n");
		start();
		String written = Files.readString(config);
		assertTrue(written.contains("- hell\n"));
		assertTrue(written.contains("Slay: false\n  Spawn Command: false\n"));
		assertTrue(written.contains("Listeners:\n  PlayerBlockPlace: true\n  PlayerChat: true\n  PlayerSneak: true\n  PlayerInventoryClick: true\n"));
	}

	@Test
	public void helpShowsBannerThenUsage() throws Exception {
		assertTrue(run("join Bob world 64", "Bob /nb").endsWith(
				"[Bob] \u00A7b--NetherBedrock 2.0--\n[Bob] \u00A7aMade by nbdev.\n[Bob] \u00A76Available commands:\n"
				+ "[Bob] \u00A76  /netherbedrock reload OR /nb reload\n[Bob] /nb [reload]\n"));
	}

	@Test
	public void reloadAppliesSwitchedOffListenersOnlyWithPermission() throws Exception {
		// Turns every true setting off, the four listeners and Slay included.
		edit(": true", ": false");
		String refused = run("join Bob world_nether 128", "Bob /nb reload", "Bob chat hi", "tick 1");
		// The refused reload leaves the old config in force, so chat still slays.
		assertTrue(refused.endsWith("[Bob] \u00A74You don't have enough permissions to use this command.\n" + SLAY));
		String reloaded = run("/nb reload", "Bob place", "Bob chat hi", "Bob sneak", "Bob click", "tick 20");
		// The console may reload; afterwards no action does anything, and the console's messages
		// print without a name prefix.
		assertEquals("CONSOLE issued command: /nb reload\n\u00A7aNetherBedrock has been reloaded.\n", reloaded);
	}

	@Test
	public void placeRemovesBlockAndSlaysAtOnce() throws Exception {
		assertEquals(JOIN + "Block: NETHERRACK -> AIR\n" + SLAY, run("join Bob world_nether 128", "Bob place"));
	}

	@Test
	public void chatSlaysOnTheMainThreadNextTick() throws Exception {
		// Chat runs on its own thread and prints nothing there; the slay waits for the next tick.
		assertEquals(JOIN, run("join Bob world_nether 128", "Bob chat hello"));
		assertEquals(SLAY, run("tick 1"));
	}

	@Test
	public void sneakIsCancelledAndSlainTwentyTicksLater() throws Exception {
		assertEquals(JOIN + "Bob's sneak was cancelled\n", run("join Bob world_nether 128", "Bob sneak", "tick 19"));
		assertEquals(SLAY, run("tick 1"));
	}

	@Test
	public void inventoryClickSlaysAtOnce() throws Exception {
		assertEquals(JOIN + SLAY, run("join Bob world_nether 128", "Bob click"));
	}

	@Test
	public void everyListenerRunsEachEnabledActionWithItsOwnMessage() throws Exception {
		edit("Spawn Command: false", "Spawn Command: true");
		edit("Strip: false", "Strip: true");
		run("/nb reload", "join Bob world_nether 130");
		for (String action : new String[] {"place", "chat hi", "sneak", "click"}) {
			String output = run("Bob " + action, "tick 20");
			assertTrue(output.contains("Bob's health: "));
			assertTrue(output.contains("CONSOLE issued command: /spawn Bob\n"));
			assertTrue(output.contains("Bob's inventory: ") && output.contains("Bob's boots: "));
			// Each of the three enabled actions sends the deny message once, whichever listener
			// fired.
			assertEquals(3, output.split(Pattern.quote(DENY), -1).length - 1);
		}
	}

	@Test
	public void bypassOtherWorldsAndOtherHeightsAreLeftAlone() throws Exception {
		// Pat holds the bypass permission, Al is in an unlisted world and Cy stands at Y 128.5.
		run("join Pat world_nether 129 netherbedrock.bypass", "join Al world 128", "join Cy world_nether 128.5");
		for (String player : new String[] {"Pat", "Al", "Cy"}) {
			// Not even the sneak-cancelled line appears, so nothing is cancelled either.
			assertEquals("", run(player + " place", player + " chat hi", player + " sneak", player + " click", "tick 20"));
		}
	}
}
