// Stands in for the Bukkit server API: a world, where items can be dropped.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;

	public World(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/**
	 * This only prints here.
	 */
	public void dropItemNaturally(Location location, ItemStack item){
		Bukkit.getServer().print(item + " dropped at " + location);
	}
}
