/*
 * Handles the /friends command by routing on its first argument. With no arguments a player gets a
 * numbered help list. The words add, remove, list, accept and deny, matched ignoring case, go to
 * one of five executors built once in the constructor, each given the same plugin instance and the
 * untouched argument array. Any other word gets an error message, and every path returns true.
 */
package me.eml.myfriends.cmds;

import java.util.ArrayList;
import java.util.List;

import me.eml.myfriends.MyFriends;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BaseCommand implements CommandExecutor {

	private CMD_addFriend addFriend;
	private CMD_removeFriend removeFriend;
	private CMD_listFriends listFriends;
	private CMD_acceptRequest acceptRequest;
	private CMD_denyRequest denyRequest;
	private MyFriends myfriends;
	
	/**
	 * The five executors are created here once and reused for every later command.
	 */
	public BaseCommand(MyFriends myfriends) {
		
		this.myfriends = myfriends;
		this.addFriend = new CMD_addFriend(myfriends);
		this.removeFriend = new CMD_removeFriend(myfriends);
		this.listFriends = new CMD_listFriends(myfriends);
		this.acceptRequest = new CMD_acceptRequest(myfriends);
		this.denyRequest = new CMD_denyRequest(myfriends);
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// For any other label nothing runs and true is still returned.
		if(label.equalsIgnoreCase("friends")) {
			
			if(args.length == 0) {
				
				if(sender instanceof Player) {
					
						Player player = (Player) sender;
						
						List<String> commands = new ArrayList<String>();
						
						commands.add("/friends add <username>");
						commands.add("/friends remove <username>");
						commands.add("/friends accept <username>");
						commands.add("/friends deny <username>");
						commands.add("/friends list");
						
						// Counts from one, so the first entry prints as "[1] /friends add
						// <username>" and the last as "[5] /friends list".
						int cmdAmount = 0;
						
						player.sendMessage(ChatColor.GOLD + "--------- " + ChatColor.RED + "MyFriends: Help" + ChatColor.GOLD + " ---------");
								
						for(String commandUsage : commands) {
							
							cmdAmount = cmdAmount + 1;
							
							player.sendMessage(ChatColor.GOLD + "[" + cmdAmount + "]" + ChatColor.RESET + " " + commandUsage);
							
						}
						
						player.sendMessage(ChatColor.GOLD + "-------- " + ChatColor.RED + "By: SampleDev" + ChatColor.GOLD + " --------");
						
						return true;
						
				} else {
					
					// Console and other non-player senders get no help list; execution falls
					// through to the final return.
					sender.sendMessage(ChatColor.RED + "Sorry, but you must be a player to use this plugin.");
					
				}
				
			} else if(args[0].equalsIgnoreCase("add")) {
				
				// Receives the whole array, so args[0] is still "add".
				addFriend.onCommand(sender, command, label, args);
				
			} else if(args[0].equalsIgnoreCase("remove")) {
				
				removeFriend.onCommand(sender, command, label, args);
				
			} else if(args[0].equalsIgnoreCase("list")) {
				
				listFriends.onCommand(sender, command, label, args);
				
			} else if(args[0].equalsIgnoreCase("accept")) {
				
				acceptRequest.onCommand(sender, command, label, args);
				
			} else if(args[0].equalsIgnoreCase("deny")) {
				
				denyRequest.onCommand(sender, command, label, args);
				
			} else {
				
				// Players and other senders receive the same text here.
				if(sender instanceof Player) {
					
					Player player = (Player) sender;
					
					player.sendMessage(myfriends.chatPrefix + ChatColor.RED + "Sorry, but that command does not exist.");
					
				} else {
					
					sender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "Sorry, but that command does not exist.");
					
				}
				
			}
			
		}
		
		// Returning true on every path means Bukkit never prints the usage text, and the
		// delegates' results are dropped.
		return true;
		
	}
	
}
