/*
 * Add step of /friends: every call forwards all its arguments and the plugin instance to
 * queryFriend on one UtilQuery built in the constructor, and always reports success by returning
 * true.
 */
package me.eml.myfriends.cmds;

import me.eml.myfriends.MyFriends;
import me.eml.myfriends.util.UtilQuery;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_addFriend implements CommandExecutor {

	private MyFriends myfriends;
	private UtilQuery utilquery;
	
	public CMD_addFriend(MyFriends myfriends) {
		
		this.myfriends = myfriends;
		this.utilquery = new UtilQuery();
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		utilquery.queryFriend(sender, command, label, args, myfriends);
		
		return true;
		
	}
	
}
