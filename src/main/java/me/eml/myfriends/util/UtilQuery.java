/*
 * Runs the add subcommand once the sender is a player, holds the query permission and gives
 * exactly one name. The caller and the resolved player go to the query manager, which records the
 * request.
 */
package me.eml.myfriends.util;

import me.eml.myfriends.MyFriends;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UtilQuery {

	public void queryFriend(CommandSender sender, Command command, String label, String[] args, MyFriends myfriends) {
		if(sender instanceof Player) {
		    Player commandSender = (Player) sender;
		    if (commandSender.hasPermission("myfriends.queryfriend")) { 
		    	// args[0] is the subcommand, so two arguments means one username. A name with no
		    	// online match becomes null, which the query manager reports as a missing player.
		    	if (args.length == 2) {
		    		myfriends.getQueryFriendsManager().queryFriend(commandSender, Bukkit.getPlayer(args[1]));
		    	} else {
		    		commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "USAGE: /friends add <username>");
		    	}
		    } else {
		    	commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You do not have permission to use this command.");
		    }
		} else {
			sender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You must be a player to use this command.");
		}
	}
}
