// Stand-in for a server of the Bukkit API: loads and enables plug-ins, lets players join, quit,
// type commands and hit each other, and keeps what each one is told and what is logged.
package org.bukkit;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Server {

	/** Whoever can be told something: each message is printed as "[to NAME] text" and kept. */
	public static class Sender implements CommandSender {
		public final List<String> messages = new ArrayList<>();
		private final String name;

		Sender(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void sendMessage(String message) {
			messages.add(message);
			System.out.println("[to " + name + "] " + message);
		}

		/** The console has every node. */
		@Override
		public boolean hasPermission(String node) {
			return true;
		}
	}

	public final class StandInPlayer extends Sender implements Player {
		/** Nodes set for this player, as a permissions plug-in would; they win over plugin.yml defaults. */
		public final Map<String, Boolean> permissions = new HashMap<>();
		private final UUID id;
		private boolean online;

		StandInPlayer(String name) {
			super(name);
			id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public UUID getUniqueId() {
			return id;
		}

		@Override
		public boolean isOnline() {
			return online;
		}

		@Override
		public boolean hasPermission(String node) {
			return permissions.getOrDefault(node, plugins.stream().anyMatch(p -> p.getDescription().grantsByDefault(node)));
		}
	}

	public final Logger logger = Logger.getAnonymousLogger();
	public final List<String> log = new ArrayList<>();
	public final Sender console = new Sender("CONSOLE");
	/** The description of the plug-in whose main class is being made, read by JavaPlugin's constructor. */
	public PluginDescriptionFile loading;
	final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager(logger);

	public Server() {
		Bukkit.server = this;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				StringWriter line = new StringWriter();
				line.write("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					line.write(System.lineSeparator());
					record.getThrown().printStackTrace(new PrintWriter(line));
				}
				String text = line.toString().stripTrailing();
				log.add(text);
				System.out.println(text);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Reads plugin.yml from the loader, makes the plug-in's main class and enables it. */
	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		loading = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(loading.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		plugins.add(plugin);
		return plugin;
	}

	/** Disables every plug-in. */
	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
		plugins.clear();
	}

	/** The player who has joined under this name, case ignored. */
	public StandInPlayer player(String name) {
		StandInPlayer player = players.get(name.toLowerCase());
		if (player == null)
			throw new IllegalArgumentException(name + " has never joined");
		return player;
	}

	/** The player who is online under this name, case ignored. */
	public StandInPlayer online(String name) {
		StandInPlayer player = player(name);
		if (!player.online)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	/** The player is made on their first join, is online, and then PlayerJoinEvent is called. */
	public StandInPlayer join(String name) {
		StandInPlayer player = players.computeIfAbsent(name.toLowerCase(), key -> new StandInPlayer(name));
		player.online = true;
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(String name) {
		player(name).online = false;
	}

	/** Runs a typed command line, without its slash, through the executor of the plug-in that declares it. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null && command.getExecutor() != null) {
				command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	/** The attacker hits the victim; returns whether the hit went through. */
	public boolean hit(String attacker, String victim) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(online(attacker), online(victim));
		pluginManager.callEvent(event);
		System.out.println(event.isCancelled() ? "hit cancelled" : "hit");
		return !event.isCancelled();
	}
}
