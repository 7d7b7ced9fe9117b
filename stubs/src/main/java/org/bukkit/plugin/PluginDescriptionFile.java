// Stand-in for the Bukkit API: a plug-in's plugin.yml, read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		return (Map<String, Object>) yaml.getOrDefault("commands", Map.of());
	}

	/** Whether the permission is declared here with "default: true". */
	@SuppressWarnings("unchecked")
	public boolean grantsByDefault(String node) {
		Map<String, Object> permissions = (Map<String, Object>) yaml.getOrDefault("permissions", Map.of());
		return permissions.get(node) instanceof Map<?, ?> permission && Boolean.TRUE.equals(permission.get("default"));
	}
}
