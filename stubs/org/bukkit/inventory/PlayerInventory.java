// Stands in for the Bukkit server API: a player's inventory, its empty slots null.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerInventory implements Iterable<ItemStack> {
	private final ItemStack[] slots = new ItemStack[36];
	private final Player holder;

	public PlayerInventory(Player holder){
		this.holder = holder;
	}

	public void addItem(ItemStack item){
		// A full inventory throws here, whereas Bukkit returns the leftovers.
		slots[Arrays.asList(slots).indexOf(null)] = item;
	}

	@Override
	public Iterator<ItemStack> iterator(){
		return Arrays.asList(slots).iterator();
	}

	public void clear(){
		Arrays.fill(slots, null);
		Bukkit.getServer().print(holder.getName() + "'s inventory is empty");
	}
}
