/*
 * Runs the list subcommand once the sender is a player with the list permission, then asks the
 * friends manager to print their friends.
 */
package me.eml.myfriends.util;

import me.eml.myfriends.MyFriends;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UtilList {

	public void listFriends(CommandSender sender, Command command, String label, String[] args, MyFriends myfriends) {
		if(sender instanceof Player) {
		    Player commandSender = (Player) sender;
		    if (commandSender.hasPermission("myfriends.list")) { 
		    	// Only the subcommand itself may be given, so any extra argument gets the usage
		    	// line instead.
		    	if (args.length == 1) {
		    		myfriends.getFriendsManager().listFriends(commandSender);
		    	} else {
		    		commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "USAGE: /friends list");
		    	}
		    } else {
		    	commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You do not have permission to use this command.");
		    }
		} else {
			sender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You must be a player to use this command.");
		}
	}
}
