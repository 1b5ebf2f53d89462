/*
 * Sets the plugin up when the server enables it: the troll and trollmode commands get executors
 * built with this instance, and the instance registers itself for events. Any move by a player
 * held in the Freeze list is cancelled, so he stays where he is.
 */
package de.evtero.troll.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	public ArrayList<Player> TrollMode = new ArrayList<Player>();
	public ArrayList<Player> Freeze = new ArrayList<Player>();
	
	@Override
	public void onEnable(){
		getCommand("troll").setExecutor(new CMD_troll(this));
		getCommand("trollmode").setExecutor(new CMD_trollmode(this));
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		if(Freeze.contains(e.getPlayer())){
			e.setCancelled(true);
		}
	}
}
