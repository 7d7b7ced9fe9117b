/*
 * Keeps two-way friend lists in memory and carries out the accept, deny, remove and list actions
 * of the friends commands, answering the players in chat. Accepting and denying read the
 * pending-request map held by the query manager, which is keyed by the player who asked and lists
 * the players they asked. Accepting also writes the friendship into both players' lists here. Each
 * action checks its target in the same order: null target, then a name match with the caller, then
 * the map lookups.
 */
package me.eml.myfriends.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.eml.myfriends.MyFriends;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class FriendsManager {
	
	/**
	 * Plugin instance, used for the chat prefix and to reach the query manager's pending-request
	 * map.
	 */
	private MyFriends myfriends;	
	public FriendsManager(MyFriends myfriends) {
		this.myfriends = myfriends;
	}

	/**
	 * Friend lists keyed by player UUID. acceptRequest adds each friendship to both players'
	 * lists, and removeFriend takes it out of both.
	 */
	public HashMap<UUID, List<UUID>> friends = new HashMap<UUID, List<UUID>>();
	
	/**
	 * The caller is the player accepting, and player is the one who asked. Example: A asks B,
	 * leaving friendsQuery {A:[B]}. When B accepts A, the lookup under A finds B, so B is appended
	 * to A's list and A to B's, and friendsQuery becomes {A:[]}.
	 */
	public void acceptRequest(Player commandSender, Player player) {
		if(player == null) {
			commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "Sorry, but that player does not exist.");
		} else {
			if(player.getName().equalsIgnoreCase(commandSender.getName())) {
				commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You can't interact with yourself.");
			} else {
				UUID playerUUID = player.getUniqueId();
				UUID senderUUID = commandSender.getUniqueId();
				// Pending requests are stored under the asker's UUID, so the lookup uses the
				// target player, not the caller.
				if(myfriends.getQueryFriendsManager().friendsQuery.get(playerUUID) == null) {
					commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "That request does not exist.");
				} else {
					List<UUID> friendsQuery = myfriends.getQueryFriendsManager().friendsQuery.get(playerUUID);
					// The request only counts if the target asked the caller. A list emptied by
					// earlier accepts or denies fails here too.
					if(friendsQuery.contains(senderUUID)) {
						// Both branches do the same work; they differ only in whether the target's
						// friend list must be created first.
						if(friends.get(playerUUID) == null) {
							// This local list shadows the field, which is why the map is reached
							// through this.friends below.
							List<UUID> friends = new ArrayList<UUID>();
							friends.add(senderUUID);
							// Taking the caller out of the target's pending list stops the same
							// request being accepted twice. The emptied list stays in the map.
							myfriends.getQueryFriendsManager().friendsQuery.get(playerUUID).remove(senderUUID);
							this.friends.put(playerUUID, friends);
							// The caller's own list is created on their first friendship and
							// appended to otherwise, so both sides record the link.
							if(this.friends.get(senderUUID) == null) {
								List<UUID> listedFriends = new ArrayList<UUID>();
								listedFriends.add(playerUUID);
								this.friends.put(senderUUID, listedFriends);
							} else {
								List<UUID> listedFriends = this.friends.get(senderUUID);
								listedFriends.add(playerUUID);
								this.friends.put(senderUUID, listedFriends);
							}
							player.sendMessage(myfriends.chatPrefix + ChatColor.GREEN + commandSender.getName() + " has been added to your friends list.");
							commandSender.sendMessage(myfriends.chatPrefix + ChatColor.GREEN + "You have added " + player.getName() + " to your friends list.");
						} else {
							List<UUID> friends = this.friends.get(playerUUID);
							friends.add(senderUUID);
							myfriends.getQueryFriendsManager().friendsQuery.get(playerUUID).remove(senderUUID);
							this.friends.put(playerUUID, friends);
							if(this.friends.get(senderUUID) == null) {
								List<UUID> listedFriends = new ArrayList<UUID>();
								listedFriends.add(playerUUID);
								this.friends.put(senderUUID, listedFriends);
							} else {
								List<UUID> listedFriends = this.friends.get(senderUUID);
								listedFriends.add(playerUUID);
								this.friends.put(senderUUID, listedFriends);
							}
							player.sendMessage(myfriends.chatPrefix + ChatColor.GREEN + commandSender.getName() + " has been added to your friends list.");
							commandSender.sendMessage(myfriends.chatPrefix + ChatColor.GREEN + "You have added " + player.getName() + " to your friends list.");
						}
					} else {
						commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "That request does not exist.");
					}
				}
				
			}
		}
	}
	
	public void removeFriend(Player commandSender, Player player) {
		if(player == null) {
			commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "Sorry, but that player does not exist.");
		} else {
			if(player.getName().equalsIgnoreCase(commandSender.getName())) {
				commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You can't interact with yourself.");
			} else {
				UUID playerUUID = player.getUniqueId();
				// A caller with no entry has never gained a friend, so there is nothing to remove.
				if(friends.get(commandSender.getUniqueId()) == null) {
					commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "That person is not on your friends list. 1");
				} else {
					List<UUID> friendsList = friends.get(commandSender.getUniqueId());
					// Only the caller's list is checked here; the target's list is then fetched
					// and the caller is taken out of it, so both sides drop the friendship.
					if(friendsList.contains(playerUUID)) {
						friendsList.remove(playerUUID);
						friends.put(commandSender.getUniqueId(), friendsList);
						List<UUID> playerFriendsList = friends.get(playerUUID);
						playerFriendsList.remove(commandSender.getUniqueId());
						friends.put(playerUUID, playerFriendsList);
						commandSender.sendMessage(myfriends.chatPrefix + ChatColor.GREEN + "You have removed " + player.getName() + " from your friends list.");
						player.sendMessage(myfriends.chatPrefix + ChatColor.RED + commandSender.getName() + " has removed you from their friends list.");
					} else {
						commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "That person is not on your friends list. 2");
					}
				}
			}
		}
	}
	
	
	/**
	 * Takes the caller out of the target's pending list without touching either friend list, then
	 * tells both players. As with accepting, the target must have sent the request to the caller.
	 */
	public void denyRequest(Player commandSender, Player player) {
		if(player == null) {
			commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "Sorry, but that player does not exist.");
		} else {
			if(player.getName().equalsIgnoreCase(commandSender.getName())) {
				commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You can't interact with yourself.");
			} else {
				UUID playerUUID = player.getUniqueId();
				if(myfriends.getQueryFriendsManager().friendsQuery.get(playerUUID) == null) {
					commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "That request does not exist.");
				} else {
					List<UUID> friendsQuery = myfriends.getQueryFriendsManager().friendsQuery.get(playerUUID);
					if(friendsQuery.contains(commandSender.getUniqueId())) {
						friendsQuery.remove(commandSender.getUniqueId());
						player.sendMessage(myfriends.chatPrefix + ChatColor.RED + commandSender.getName() + " has declined your friend request.");
						commandSender.sendMessage(myfriends.chatPrefix + ChatColor.GREEN + "You have declined a friend request from " + player.getName());
					} else {
						commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "That request does not exist.");
					}
				}
			}
		}
	}
	
	public void listFriends(Player commandSender) {
		// A missing entry and a list emptied by removals get the same reply.
		if(friends.get(commandSender.getUniqueId()) == null) {
			commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You don't have anyone on your friends list.");
		} else {
			if(friends.get(commandSender.getUniqueId()).isEmpty()) {
				commandSender.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You don't have anyone on your friends list.");
			} else {
				List<UUID> friendsList = friends.get(commandSender.getUniqueId());
				List<String> returnList = new ArrayList<String>();
				for(UUID listPlayerUUID : friendsList) {
					// Names come from the offline-player record, so friends who are not online are
					// still listed.
					OfflinePlayer player = Bukkit.getOfflinePlayer(listPlayerUUID);
					String playerName = player.getName();
					if(player.isOnline()) {
						// The trailing gold code colours the comma separator that follows an
						// online name.
						returnList.add(ChatColor.GREEN + playerName + ChatColor.GOLD);
					} else {
						returnList.add(ChatColor.RED + playerName);
					}
				}
				// The list is joined in through its toString, so two friends print as [name1,
				// name2].
				commandSender.sendMessage(myfriends.chatPrefix + returnList);
			}
		}
	}
}
