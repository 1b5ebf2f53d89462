package de.evtero.troll.main;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public ArrayList<Player> TrollMode = new ArrayList<Player>();
	public ArrayList<Player> Freeze = new ArrayList<Player>();
	
	@Override
	public void onEnable(){
		getCommand("troll").setExecutor(new CMD_troll(this));
		getCommand("trollmode").setExecutor(new CMD_trollmode(this));
	}
}
