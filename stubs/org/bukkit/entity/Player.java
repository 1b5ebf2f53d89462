// Stands in for the Bukkit server API: a player on the server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player extends CommandSender {
	private final Set<Player> hidden = new HashSet<>();
	private final List<PotionEffect> effects = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Location location;

	public Player(String name, Location location){
		super(name);
		this.location = location;
	}

	public Location getLocation(){
		return location;
	}

	public World getWorld(){
		return location.getWorld();
	}

	/**
	 * Always succeeds here; Bukkit fires a teleport event that can cancel it.
	 */
	public boolean teleport(Location location){
		this.location = location;
		Bukkit.getServer().print(getName() + " is now at " + location);
		return true;
	}

	public void hidePlayer(Player player){
		if(player == this){
			return;
		}
		hidden.add(player);
		Bukkit.getServer().print(getName() + " can no longer see " + player.getName());
	}

	public void showPlayer(Player player){
		if(player == this){
			return;
		}
		hidden.remove(player);
		Bukkit.getServer().print(getName() + " can see " + player.getName() + " again");
	}

	public boolean canSee(Player player){
		return !hidden.contains(player);
	}

	/**
	 * Keeps duplicates of one type, unlike Bukkit, which holds one effect per type.
	 */
	public boolean addPotionEffect(PotionEffect effect){
		effects.add(effect);
		Bukkit.getServer().print(getName() + " gets " + effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects(){
		return effects;
	}

	public void kickPlayer(String reason){
		Bukkit.getOnlinePlayers().remove(this);
		Bukkit.getServer().print(getName() + " was kicked: " + reason);
	}

	public PlayerInventory getInventory(){
		return inventory;
	}
}
