/*
 * Toggles whether the sending player is in the plugin's shared TrollMode collection, hiding them
 * from every online player on entry and showing them again on exit, with the configured Enter or
 * Leave message after the config Prefix.
 */
package de.evtero.troll.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_trollmode implements CommandExecutor{
	private Main plugin;
	
	public CMD_trollmode(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Prefix is read before the sender check, so console senders also trigger the lookup yet
		// get no reply.
		String Prefix = plugin.getConfig().getString("Prefix");
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("TrollMode")) {
				// Without troll.troll nothing changes and no message is sent, but true is still
				// returned, so Bukkit shows no usage text.
				if(!p.hasPermission("troll.troll")) {
					
				}else if(args.length == 0) {
					if(plugin.TrollMode.contains(p)) {
						plugin.TrollMode.remove(p);
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.showPlayer(p);
						}
						String LeftTrollMode = plugin.getConfig().getString("TrollMode.Messages.Leave");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + LeftTrollMode));
					} else if(!plugin.TrollMode.contains(p)) {
						plugin.TrollMode.add(p);
						String JoinTrollMode = plugin.getConfig().getString("TrollMode.Messages.Enter");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + JoinTrollMode));
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.hidePlayer(p);
						}
					}
				}else {
					// Arguments are ignored: this branch repeats the no-argument toggle, so any
					// argument gives the same result.
					if(plugin.TrollMode.contains(p)) {
						plugin.TrollMode.remove(p);
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.showPlayer(p);
						}
						String LeftTrollMode = plugin.getConfig().getString("TrollMode.Messages.Leave");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + LeftTrollMode));
					} else if(!plugin.TrollMode.contains(p)) {
						plugin.TrollMode.add(p);
						String JoinTrollMode = plugin.getConfig().getString("TrollMode.Messages.Enter");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + JoinTrollMode));
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.hidePlayer(p);
						}
					}
				}
			}
		}
		return true;
	}

}
