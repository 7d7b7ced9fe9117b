/*
 * Remove step of /friends: each call hands its unchanged arguments and the plugin instance to
 * removeFriend on one UtilRemove built in the constructor, then returns true in every case.
 */
package me.eml.myfriends.cmds;

import me.eml.myfriends.MyFriends;
import me.eml.myfriends.util.UtilRemove;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_removeFriend implements CommandExecutor {

	private MyFriends myfriends;
	private UtilRemove utilremove;
	
	public CMD_removeFriend(MyFriends myfriends) {
		
		this.myfriends = myfriends;
		this.utilremove = new UtilRemove();
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		utilremove.removeFriend(sender, command, label, args, myfriends);
		
		return true;
		
	}
	
}
