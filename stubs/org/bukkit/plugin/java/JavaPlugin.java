// Stands in for the Bukkit server API: the base of a plugin's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private FileConfiguration config;

	public FileConfiguration getConfig(){
		if(config == null){
			// Reads config.yml from the classpath only.
			config = new FileConfiguration(getClass().getClassLoader().getResourceAsStream("config.yml"));
		}
		return config;
	}

	public Command getCommand(String name){
		return Bukkit.getServer().getPluginCommand(name);
	}

	public void onEnable(){
	}
}
