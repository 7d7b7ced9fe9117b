/*
 * Accept step of /friends: onCommand hands the sender, command, label and full argument array,
 * plus the plugin instance, to a UtilAccept created once in the constructor, then returns true
 * whatever happens.
 */
package me.eml.myfriends.cmds;

import me.eml.myfriends.MyFriends;
import me.eml.myfriends.util.UtilAccept;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_acceptRequest implements CommandExecutor {

	private MyFriends myfriends;
	private UtilAccept utilaccept;
	
	public CMD_acceptRequest(MyFriends myfriends) {
		
		this.myfriends = myfriends;
		this.utilaccept = new UtilAccept();
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		utilaccept.acceptRequest(sender, command, label, args, myfriends);
		
		return true;
		
	}
	
}
