// Stands in for the Bukkit server API: the static entry to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Server getServer(){
		return server;
	}

	public static Player getPlayer(String name){
		// Unlike Bukkit, there is no partial-name match.
		return server.players.get(name.toLowerCase());
	}

	public static Collection<Player> getOnlinePlayers(){
		return server.players.values();
	}

	public static BukkitScheduler getScheduler(){
		return server.scheduler;
	}

	public static PluginManager getPluginManager(){
		return server.pluginManager;
	}
}
