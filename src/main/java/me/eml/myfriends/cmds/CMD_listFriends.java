/*
 * List step of /friends: onCommand forwards sender, command, label, arguments and the plugin
 * instance to listFriends on one UtilList created at construction, and always returns true.
 */
package me.eml.myfriends.cmds;

import me.eml.myfriends.MyFriends;
import me.eml.myfriends.util.UtilList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_listFriends implements CommandExecutor {

	private MyFriends myfriends;
	private UtilList utillist;
	
	public CMD_listFriends(MyFriends myfriends) {
		
		this.myfriends = myfriends;
		this.utillist = new UtilList();
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		utillist.listFriends(sender, command, label, args, myfriends);
		
		return true;
		
	}
	
}
