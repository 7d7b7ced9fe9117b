// Stand-in for the Bukkit API: the base of a plug-in's main class, made by the stand-in server.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private final Server server = Bukkit.getServer();
	// In place before the subclass's field initialisers run.
	private final PluginDescriptionFile description = server.loading;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	protected JavaPlugin() {
		for (String name : description.getCommands().keySet())
			commands.put(name.toLowerCase(), new PluginCommand());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	/** The command that plugin.yml declares under this name, else null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public final Server getServer() {
		return server;
	}
}
