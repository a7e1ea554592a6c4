// Stand-in for the Bukkit API: the chat colours the plug-ins use, as section-sign codes.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), GREEN('a'), GOLD('6'), DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
