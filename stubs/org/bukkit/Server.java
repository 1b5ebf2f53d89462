/*
 * Stands in for the Bukkit server API and for the Minecraft server that hosts the plugin.
 * It loads the plugin as a server does (plugin.yml, main class, commands, onEnable), then runs
 * one typed line at a time and prints what the plugin does to the game:
 *   join NAME                  a player joins, at 0, 64, 0
 *   perm NAME PERMISSION       the player is given the permission
 *   give NAME TYPE AMOUNT      items go into the player's inventory
 *   tick N                     the clock advances N ticks; due tasks run
 *   move NAME X Y Z            the player walks there, unless a listener holds him back
 *   NAME /COMMAND ARGS...      the player, or console, types a command
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * This is a class, where Bukkit's Server is an interface, and it also plays the game from typed
 * lines.
 */
public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final World world = new World("world");
	private final CommandSender console = new CommandSender("CONSOLE");
	private final PrintStream out;

	public Server(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		// Each new Server replaces the last one, whereas Bukkit.setServer refuses a second server.
		// Every test builds a fresh one.
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()){
			commands.put(name.toString().toLowerCase(), new Command(name.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		print("Enabled " + description.get("name") + " " + description.get("version"));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine()){
			try{
				server.run(line);
			}catch(RuntimeException e){
				server.print("Error: " + e);
			}
		}
	}

	public void run(String line){
		String[] words = line.trim().split("\\s+");
		if(words.length > 1 && words[1].startsWith("/")){
			CommandSender sender = words[0].equalsIgnoreCase("console") ? console : Bukkit.getPlayer(words[0]);
			String label = words[1].substring(1);
			Command command = getPluginCommand(label);
			if(command == null){
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			}else{
				command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
			}
		}else if(words[0].equals("join")){
			players.put(words[1].toLowerCase(), new Player(words[1], new Location(world, 0, 64, 0, 0, 0)));
			print(words[1] + " joined");
		}else if(words[0].equals("perm")){
			Bukkit.getPlayer(words[1]).addPermission(words[2]);
		}else if(words[0].equals("give")){
			Bukkit.getPlayer(words[1]).getInventory().addItem(new ItemStack(words[2], Integer.parseInt(words[3])));
		}else if(words[0].equals("tick")){
			scheduler.advance(Long.parseLong(words[1]));
		}else if(words[0].equals("move")){
			Player player = Bukkit.getPlayer(words[1]);
			PlayerMoveEvent move = new PlayerMoveEvent(player);
			pluginManager.callEvent(move);
			if(move.isCancelled()){
				print(player.getName() + "'s move was held back: " + player.getName() + " stays at " + player.getLocation());
			}else{
				player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
			}
		}else if(!words[0].isEmpty()){
			print("Unknown line: " + line);
		}
	}

	public Command getPluginCommand(String name){
		return commands.get(name.toLowerCase());
	}

	public void print(String line){
		out.println(line);
	}
}
