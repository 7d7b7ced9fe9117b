/*
 * Deny step of /friends: each call passes its arguments unchanged, with the plugin instance, to
 * denyRequest on a single UtilDeny made in the constructor, and returns true regardless of
 * outcome.
 */
package me.eml.myfriends.cmds;

import me.eml.myfriends.MyFriends;
import me.eml.myfriends.util.UtilDeny;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_denyRequest implements CommandExecutor {

	private MyFriends myfriends;
	private UtilDeny utildeny;
	
	public CMD_denyRequest(MyFriends myfriends) {
		
		this.myfriends = myfriends;
		this.utildeny = new UtilDeny();
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		utildeny.denyRequest(sender, command, label, args, myfriends);
		
		return true;
		
	}
	
}
