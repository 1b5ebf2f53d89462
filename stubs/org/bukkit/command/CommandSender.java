// Stands in for the Bukkit server API: who types a command, a player or the console.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<>();

	public CommandSender(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void sendMessage(String message){
		Bukkit.getServer().print(name + " reads: " + message);
	}

	public boolean hasPermission(String permission){
		// Ops get no default permissions here.
		return permissions.contains(permission);
	}

	public void addPermission(String permission){
		permissions.add(permission);
	}
}
