package me.eml.myfriends.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.eml.myfriends.MyFriends;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Besides joins, this listener also blocks damage between friends.
 */
public class LIS_PlayerJoinQuit implements Listener {
	
	private MyFriends myfriends;
	
	public LIS_PlayerJoinQuit(MyFriends myfriends) {
		
		this.myfriends = myfriends;
		
	}
	
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onPlayerJoin(PlayerJoinEvent e) {
		
		UUID playerUUID = e.getPlayer().getUniqueId();
		Player player = Bukkit.getPlayer(playerUUID);
		
		// Requests are kept under their sender, so the senders whose lists name this player are
		// collected. No requests at all and none naming this player end in the same "no pending
		// requests" message.
		if(!myfriends.getQueryFriendsManager().friendsQuery.isEmpty()) {
			
			List<String> usernameList = new ArrayList<String>();
			
			for(UUID i : myfriends.getQueryFriendsManager().friendsQuery.keySet()) {
				
				// Requesters may be offline when this player joins
				if(myfriends.getQueryFriendsManager().friendsQuery.get(i).contains(playerUUID))
					usernameList.add(Bukkit.getOfflinePlayer(i).getName());
				
			}
			
			if(usernameList.isEmpty()) {
				
				player.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You have no pending friend requests from anyone.");
					
			}
				
			else {
					
				player.sendMessage(myfriends.chatPrefix + ChatColor.GREEN + "Friend Requests from...");
				// List.toString prints the names in brackets, e.g. "[Alex, Sam]".
				player.sendMessage(usernameList.toString());
			
			}
				
		} else {
		
		player.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You have no pending friend requests from anyone.");
		
		} // End if else.
		
	}
	
	@EventHandler
	public void onPlayerDamager(EntityDamageByEntityEvent e) {
		
		// Only player-on-player hits are checked; damage from mobs or other entities passes
		// through.
		if(e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
			
			Player damager = (Player) e.getDamager();
			Player damaged = (Player) e.getEntity();
			
			// Only the damager's list is checked, so the hit is blocked when the target is in the
			// attacker's friends. A damager with no list has no friends.
			if(myfriends.getFriendsManager().friends.getOrDefault(damager.getUniqueId(), new ArrayList<UUID>()).contains(damaged.getUniqueId())) {
				
				damager.sendMessage(myfriends.chatPrefix + ChatColor.RED + "You can't damage a friend.");
				
				// Cancelling drops the whole hit, not just its damage amount.
				e.setCancelled(true);
				
			}
			
		}
		
	}
	
}
