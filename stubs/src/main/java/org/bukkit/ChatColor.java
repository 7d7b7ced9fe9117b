// Stand-in for the Bukkit API: the chat colours MyFriends uses, written as the game's colour codes.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), RED('c'), GREEN('a'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
