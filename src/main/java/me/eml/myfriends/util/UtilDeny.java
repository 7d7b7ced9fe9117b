/*
 * Runs the deny subcommand once the sender is a player, holds the deny permission and gives
 * exactly one name. It then passes the caller and the resolved player to the friends manager.
 */
package me.eml.myfriends.util;

import me.eml.myfriends.MyFriends;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UtilDeny {

	public void denyRequest(CommandSender sender, Command command, String label, String[] args, MyFriends myfriends) {
		if(sender instanceof Player) {
		    Player commandSender = (Player) sender;
		    if (commandSender.hasPermission("myfriends.denyrequest")) { 
		    	// args[0] is the subcommand, so two arguments means one username. A name with no
		    	// online match becomes null, which the manager reports as a missing player.
		    	if (args.length == 2) {
		    		myfriends.getFriendsManager().denyRequest(commandSender, Bukkit.getPlayer(args[1]));
		    	} else {
		    		commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "USAGE: /friends deny <username>");
		    	}
		    } else {
		    	commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You do not have permission to use this command.");
		    }
		} else {
			sender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You must be a player to use this command.");
		}
	}
}
