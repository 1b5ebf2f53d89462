// Stands in for the Bukkit server API: a potion effect, its length in ticks and its strength.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier){
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType(){
		return type;
	}

	@Override
	public String toString(){
		return type + " for " + duration + " ticks, amplifier " + amplifier;
	}
}
