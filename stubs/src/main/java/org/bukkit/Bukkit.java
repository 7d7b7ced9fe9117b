// Stand-in for the Bukkit API: hands each call on to the one running stand-in server.
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Logger getLogger() {
		return server.logger;
	}

	/** The online player with this name, case ignored, else null. */
	public static Player getPlayer(String name) {
		Server.StandInPlayer player = server.players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	public static Player getPlayer(UUID id) {
		OfflinePlayer player = getOfflinePlayer(id);
		return player != null && player.isOnline() ? (Player) player : null;
	}

	/** Any player who has ever joined, else null. */
	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return server.players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
	}
}
