package me.eml.myfriends;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import me.eml.myfriends.cmds.BaseCommand;
import me.eml.myfriends.listeners.LIS_PlayerJoinQuit;
import me.eml.myfriends.util.FriendsManager;
import me.eml.myfriends.util.QueryFriendsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; the friend managers are built in onEnable, so getters return null before the
 * server enables the plugin.
 */
public class MyFriends extends JavaPlugin {

	private Logger logger = Bukkit.getLogger();
	private FriendsManager friendsmanager;
	private QueryFriendsManager queryfriendsmanager;
	/**
	 * Built when the plugin is constructed, but registered only at the end of onEnable, after the
	 * managers exist that its handlers read.
	 */
	private LIS_PlayerJoinQuit playerJoinQuitLis = new LIS_PlayerJoinQuit(this);
	
	private PluginDescriptionFile pluginDescriptionFile = getDescription();
	
	public String chatPrefix = ChatColor.GOLD + "[MF] ";

	/**
	 * Keyed by player UUID. The public field and getMessageQueryHashmap refer to the same map.
	 */
	public HashMap<UUID, List<String>> messageQuery = new HashMap<UUID, List<String>>();
	
	/*
	 * onEnable
	 * 
	 * Called on plugin load (server load most of the time)
	 */
	public void onEnable() {
		
		/* Initialize friends managers -- see classes for info */
		friendsmanager = new FriendsManager(this);
		queryfriendsmanager = new QueryFriendsManager(this);
		
		// Bukkit returns null here unless "friends" is declared in plugin.yml.
		getCommand("friends").setExecutor(new BaseCommand(this));
		
		/* Log Plugin Status */
		logStatus(true);
	
		/* Register Event Listeners */
		getServer().getPluginManager().registerEvents(playerJoinQuitLis, this);
		
	} /* End onEnable() */

	/*
	 * onDisable
	 * 
	 * Called on plugin unload (server unload most of the time)
	 */
	public void onDisable() {
		
		logStatus(false);
		
	}
	
	
	/*
	 * logStatus
	 * 
	 * Logs status of plugin to Server CLI
	 */
	private void logStatus(Boolean isEnabling) {
		
		// Callers pass only the literals true or false.
		if(isEnabling == true) // Determine proper log.
			logger.info("[" + this.getName() + "] Enabled " + this.getName() + " v" + pluginDescriptionFile.getVersion());
		else
			logger.info("[" + this.getName() + "] Disabled " + this.getName() + " v" + pluginDescriptionFile.getVersion());
			
	}
	
	/* These two methods give access to the intialized friends managers in this class. */
	public FriendsManager getFriendsManager() {
		
		return this.friendsmanager;
		
	}
	
	public QueryFriendsManager getQueryFriendsManager() {
		
		return this.queryfriendsmanager;
		
	}
	
	public HashMap<UUID, List<String>> getMessageQueryHashmap() {
		
		return messageQuery;
		
	}
	
}
