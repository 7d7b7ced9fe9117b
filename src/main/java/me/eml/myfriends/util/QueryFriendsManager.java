/*
 * Records outgoing friend requests in memory and notifies both players when one is sent. Requests
 * are kept under the asker's UUID as a list of the players asked. The friends manager reads and
 * empties these lists when a request is accepted or denied.
 */
package me.eml.myfriends.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.eml.myfriends.MyFriends;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class QueryFriendsManager {
	
	private MyFriends myfriends;	
	public QueryFriendsManager(MyFriends myfriends) {
		this.myfriends = myfriends;
	}

	/**
	 * Key is the player who asked; the value lists everyone they asked who has not yet accepted or
	 * denied.
	 */
	public HashMap<UUID, List<UUID>> friendsQuery = new HashMap<UUID, List<UUID>>();
	
	public void queryFriend(Player commandSender, Player player) {
		if(player == null) {
			commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "Sorry, but that player does not exist.");
		} else {
			if(player.getName().equalsIgnoreCase(commandSender.getName())) {
				commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You can't interact with yourself.");
			} else {
				UUID playerUUID = player.getUniqueId();
				// A sender's first request creates their list; later requests append to it.
				if(friendsQuery.get(commandSender.getUniqueId()) == null) {
					List<UUID> friends = new ArrayList<UUID>();
					friends.add(playerUUID);
					friendsQuery.put(commandSender.getUniqueId(), friends);
					
					// The target was matched as an online player, so looking them up again by UUID
					// finds them to receive the notices.
					Bukkit.getPlayer(playerUUID).sendMessage(myfriends.chatPrefix + ChatColor.GREEN + commandSender.getName() + " has asked you to be on their friends list");
					Bukkit.getPlayer(playerUUID).sendMessage(myfriends.chatPrefix + ChatColor.GREEN + "If you accept, they will be put on your friends list also.");
					
					commandSender.sendMessage(myfriends.chatPrefix + ChatColor.GREEN + player.getName() + " has been asked to be on your friends list.");
				} else {
					List<UUID> friends = friendsQuery.get(commandSender.getUniqueId());
					// A target already in the pending list is refused, so no duplicate request is
					// stored or announced.
					if(friends.contains(playerUUID)) {
						commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + player.getName() + " is already on your friends list.");
					} else {
						friends.add(playerUUID);
						friendsQuery.put(commandSender.getUniqueId(), friends);
						
						Bukkit.getPlayer(playerUUID).sendMessage(myfriends.chatPrefix + ChatColor.GREEN + commandSender.getName() + " has asked you to be on their friends list");
						Bukkit.getPlayer(playerUUID).sendMessage(myfriends.chatPrefix + ChatColor.GREEN + "If you accept, they will be put on your friends list also.");
						
						commandSender.sendMessage(myfriends.chatPrefix + ChatColor.GREEN + player.getName() + " has been asked to be on your friends list.");
					}
				}
				
			}
		}
	}
}
