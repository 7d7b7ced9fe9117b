/*
 * Runs the accept subcommand once the sender is a player, holds the accept permission and gives
 * exactly one name. The name is resolved to an online player, and both players go to the friends
 * manager.
 */
package me.eml.myfriends.util;

import me.eml.myfriends.MyFriends;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UtilAccept {

	public void acceptRequest(CommandSender sender, Command command, String label, String[] args, MyFriends myfriends) {
		if(sender instanceof Player) {
		    Player commandSender = (Player) sender;
		    if (commandSender.hasPermission("myfriends.acceptrequest")) { 
		    	// args[0] is the subcommand, so two arguments means one username. A name with no
		    	// online match becomes null, which the manager reports as a missing player.
		    	if (args.length == 2) {
		    		myfriends.getFriendsManager().acceptRequest(commandSender, Bukkit.getPlayer(args[1]));
		    	} else {
		    		commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "USAGE: /friends accept <username>");
		    	}
		    } else {
		    	commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You do not have permission to use this command.");
		    }
		} else {
			sender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You must be a player to use this command.");
		}
	}
}
