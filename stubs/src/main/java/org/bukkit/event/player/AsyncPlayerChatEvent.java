// Stand-in for the Bukkit API: a player has chatted. Like a real server, the stand-in
// fires it off the main thread, on a chat thread of its own.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	public AsyncPlayerChatEvent(Player player) {
		super(player);
	}
}
