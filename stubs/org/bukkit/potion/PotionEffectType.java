// Stands in for the Bukkit server API: the potion effects the plugin gives.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, CONFUSION, WITHER, SLOW, SLOW_DIGGING
}
