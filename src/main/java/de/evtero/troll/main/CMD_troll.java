/*
 * Runs the /troll command for players with the troll.troll permission. One argument, "Help", lists
 * the pranks. Two arguments pick a prank by name, ignoring case, and a target player by name. Each
 * prank first checks that the target is online and is not the sender, then acts on the target and
 * reports back with a config message in which %player% becomes the target's name. The only state
 * shared with Main is its Freeze and TrollMode collections, which this class adds to and removes
 * from.
 */
package de.evtero.troll.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CMD_troll implements CommandExecutor{
	
	
	/**
	 * Gives access to the plugin config that every reply text comes from and to the shared Freeze
	 * and TrollMode collections. It is also the owner passed to the scheduler by the Back prank.
	 */
	private Main plugin;
	public CMD_troll(Main plugin){
		this.plugin = plugin;
	}
	
	
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Read once per call. Every reply is built as Prefix + "&f " + message and then has its &
		// color codes translated, so the message text starts in white right after the prefix.
		String Prefix = plugin.getConfig().getString("Prefix");
		// Only players can use the command, because pranks compare the target with the sender and
		// some act on the sender. The console or a command block gets Errors.NoPlayer instead.
		if(sender instanceof Player){
			final Player p = (Player) sender;
			// If any other command name reaches this executor, nothing is sent and the method
			// still returns true.
			if(cmd.getName().equalsIgnoreCase("Troll")){
				if(p.hasPermission("troll.troll")){
					// With one argument only "Help" does anything. Any other single word sends no
					// reply at all.
					if(args.length == 1){
						if(args[0].equalsIgnoreCase("Help")){
							// Three blank lines first push the help block apart from earlier chat.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Help: &6&lTroll"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cTeleport&7: Teleport to a player"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cFreeze&7: Freeze a player"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cFakeOP&7: Send a player a fake-op-message"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cFakeDeOP&7: Send a player a fake-deop-message"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPotions&7: Give sine potion effects to a player"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cHack&7: Send a player a fake hackmessage"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cCrash&7: Crash a players' game"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cFreeFall&7: Let a player fall down"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cBack&7: Teleport a player back"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cDropINV&7: Drop the inventory of a player"));
						}
					}else if(args.length == 2){
						// Freeze is a toggle on plugin.Freeze. This class only changes membership;
						// it does not stop the target's movement itself.
						if(args[0].equalsIgnoreCase("Freeze")){
							// Bukkit.getPlayer looks only among online players. A null result
							// leads to the TargetNotOnline reply below.
							Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								// This is a reference comparison with the sender's Player object.
								// Naming yourself gives TrollerCantBeTrolled instead of pranking
								// yourself.
								if(target != p){
									// Calling Freeze twice on the same target undoes it. The first
									// call adds the target and sends Freeze.Freeze; the second
									// removes it and sends Freeze.Unfreeze.
									if(plugin.Freeze.contains(target)){
										plugin.Freeze.remove(target);
										String Unfreeze = plugin.getConfig().getString("Freeze.Unfreeze");
										Unfreeze = Unfreeze.replace("%player%", target.getName());
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Unfreeze));
									}else{
										plugin.Freeze.add(target);
										String Freeze = plugin.getConfig().getString("Freeze.Freeze");
										Freeze = Freeze.replace("%player%", target.getName());
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Freeze));
									}
								}else{
									String NoSelfTrolls = plugin.getConfig().getString("Errors.TrollerCantBeTrolled");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSelfTrolls));
								}
							}else{
								String TargetNotOnline = plugin.getConfig().getString("Errors.TargetNotOnline");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + TargetNotOnline));
							}
						}else if(args[0].equalsIgnoreCase("FakeOP") || args[0].equalsIgnoreCase("Fake-OP")){
							Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								if(target != p){
									// Only the target sees this gray italic line, which imitates
									// the server's op notice. The target's real operator status is
									// never changed.
									target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&o[Server: Opped " + target.getName() + "]"));
									String FakeOP = plugin.getConfig().getString("Fake-OP.FakeOP");
									FakeOP = FakeOP.replace("%player%", target.getName());
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + FakeOP));
								}else{
									String NoSelfTrolls = plugin.getConfig().getString("Errors.TrollerCantBeTrolled");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSelfTrolls));
								}
							}else{
								String TargetNotOnline = plugin.getConfig().getString("Errors.TargetNotOnline");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + TargetNotOnline));
							}
						}else if(args[0].equalsIgnoreCase("FakeDeOP") || args[0].equalsIgnoreCase("Fake-DeOP")){
							Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								if(target != p){
									// Same as FakeOP, but with the de-op wording. Only the target
									// receives it, and real permissions stay as they were.
									target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&o[Server: De-Opped " + target.getName() + "]"));
									String FakeDeOP = plugin.getConfig().getString("Fake-DeOP.FakeDeOP");
									FakeDeOP = FakeDeOP.replace("%player%", target.getName());
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + FakeDeOP));
								}else{
									String NoSelfTrolls = plugin.getConfig().getString("Errors.TrollerCantBeTrolled");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSelfTrolls));
								}
							}else{
								String TargetNotOnline = plugin.getConfig().getString("Errors.TargetNotOnline");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + TargetNotOnline));
							}
						}else if(args[0].equalsIgnoreCase("Potions")){
							Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								if(target != p){
									// Every effect lasts 100 ticks, which is 5 seconds at 20 ticks
									// per second, at amplifier 100. All five start together and
									// end together.
									target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 100));
									target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 100));
									target.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, 100));
									target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 100));
									target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, 100));
									String Potions = plugin.getConfig().getString("Potions.Potions");
									Potions = Potions.replace("%player%", target.getName());
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Potions));
								}else{
									String NoSelfTrolls = plugin.getConfig().getString("Errors.TrollerCantBeTrolled");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSelfTrolls));
								}
							}else{
								String TargetNotOnline = plugin.getConfig().getString("Errors.TargetNotOnline");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + TargetNotOnline));
							}
						}else if(args[0].equalsIgnoreCase("Hack") || args[0].equalsIgnoreCase("HackMessage")){
							Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								if(target != p){
									// Up to five lines come from the config and are sent to the
									// target in order, without the prefix.
									String Line1 = plugin.getConfig().getString("Hack.MessageLine1");
									String Line2 = plugin.getConfig().getString("Hack.MessageLine2");
									String Line3 = plugin.getConfig().getString("Hack.MessageLine3");
									String Line4 = plugin.getConfig().getString("Hack.MessageLine4");
									String Line5 = plugin.getConfig().getString("Hack.MessageLine5");
									if(!Line1.equalsIgnoreCase("") && !Line1.equalsIgnoreCase(" ")){
										target.sendMessage(ChatColor.translateAlternateColorCodes('&', Line1));
									}
									if(!Line2.equalsIgnoreCase("") && !Line2.equalsIgnoreCase(" ")){
										target.sendMessage(ChatColor.translateAlternateColorCodes('&', Line2));
									}
									if(!Line3.equalsIgnoreCase("") && !Line3.equalsIgnoreCase(" ")){
										target.sendMessage(ChatColor.translateAlternateColorCodes('&', Line3));
									}
									if(!Line4.equalsIgnoreCase("") && !Line4.equalsIgnoreCase(" ")){
										target.sendMessage(ChatColor.translateAlternateColorCodes('&', Line4));
									}
									if(!Line5.equalsIgnoreCase("") && !Line5.equalsIgnoreCase(" ")){
										target.sendMessage(ChatColor.translateAlternateColorCodes('&', Line5));
									}
									String Hack = plugin.getConfig().getString("Hack.Hack");
									Hack = Hack.replace("%player%", target.getName());
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Hack));
								}else{
									String NoSelfTrolls = plugin.getConfig().getString("Errors.TrollerCantBeTrolled");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSelfTrolls));
								}
							}else{
								String TargetNotOnline = plugin.getConfig().getString("Errors.TargetNotOnline");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + TargetNotOnline));
							}
						}else if(args[0].equalsIgnoreCase("Crash")){
							Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								if(target != p){
									// The target is disconnected with a kick reason made to look
									// like a Java exception. The game is not actually crashed.
									target.kickPlayer("java.lang.NullPointerException: Null");
									String Crash = plugin.getConfig().getString("Crash.Crash");
									Crash = Crash.replace("%player%", target.getName());
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f "+Crash));
								}else{
									String NoSelfTrolls = plugin.getConfig().getString("Errors.TrollerCantBeTrolled");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSelfTrolls));
								}
							}else{
								String TargetNotOnline = plugin.getConfig().getString("Errors.TargetNotOnline");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + TargetNotOnline));
							}
						}else if(args[0].equalsIgnoreCase("FreeFall")){
							Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								if(target != p){
									// The new location copies X, Z, yaw, pitch and world from the
									// current one, so only the height changes and the target keeps
									// facing the same way.
									Location loc = target.getLocation();
									double X = loc.getX();
									double Y = loc.getY();
									double Z = loc.getZ();
									float Yaw = loc.getYaw();
									float Pitch = loc.getPitch();
									World World1 = loc.getWorld();
									// The target is lifted 20 blocks and then falls. For example,
									// standing at Y 64.0 they are teleported to Y 84.0 at the same
									// X and Z.
									double newY = Y + 20;
									Location newLoc = new Location(World1, X, newY, Z, Yaw, Pitch);
									target.teleport(newLoc);
									String FreeFall = plugin.getConfig().getString("FreeFall.FreeFall");
									FreeFall = FreeFall.replace("%player%", target.getName());
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + FreeFall));
								}else{
									String NoSelfTrolls = plugin.getConfig().getString("Errors.TrollerCantBeTrolled");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSelfTrolls));
								}
							}else{
								String TargetNotOnline = plugin.getConfig().getString("Errors.TargetNotOnline");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + TargetNotOnline));
							}
						}else if(args[0].equalsIgnoreCase("Back")){
							// The target and location are final because the anonymous Runnables
							// below capture them.
							final Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								if(target != p){
									// The spot is captured now, before any delay. Whatever the
									// target does in the next three seconds, they are put back
									// here.
									final Location loc = target.getLocation();
									// After 60 ticks, about 3 seconds, the target is teleported
									// back to the captured spot. Only this first task messages the
									// sender.
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
											String Back = plugin.getConfig().getString("Back.Back");
											Back = Back.replace("%player%", target.getName());
											p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Back));
									    }
									 }, 60l);
									// Tasks at 61 through 77 ticks repeat the teleport once per
									// tick, 17 more times. This pins the target to the captured
									// spot for almost a second, so momentum from before cannot
									// carry them away at once. All of them run on the main thread,
									// in the order of their delays.
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 61l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 62l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 63l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 64l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 65l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 66l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 67l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 68l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 69l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 70l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 71l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 72l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 73l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 74l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 75l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 76l);
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											target.teleport(loc);
									    }
									 }, 77l);
								}else{
									String NoSelfTrolls = plugin.getConfig().getString("Errors.TrollerCantBeTrolled");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSelfTrolls));
								}
							}else{
								String TargetNotOnline = plugin.getConfig().getString("Errors.TargetNotOnline");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + TargetNotOnline));
							}
						}else if(args[0].equalsIgnoreCase("Teleport") || args[0].equalsIgnoreCase("Tp")){
							// Unlike the other pranks, Teleport moves the sender to the target,
							// not the target to the sender.
							Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								if(target != p){
									Location loc = target.getLocation();
									p.teleport(loc);
									String Teleport = plugin.getConfig().getString("Teleport.Teleport");
									Teleport = Teleport.replace("%player%", target.getName());
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Teleport));
									// Only the first teleport puts the sender into TrollMode and
									// hides them. If the sender is already in plugin.TrollMode,
									// they are just teleported, with no enter message and no
									// second hiding pass.
									if(!plugin.TrollMode.contains(p)){
										plugin.TrollMode.add(p);
										String JoinTrollMode = plugin.getConfig().getString("TrollMode.Messages.Enter");
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + JoinTrollMode));
										// The loop hides the sender from the players who are
										// online at this moment. Its list also includes the
										// sender.
										for(Player all : Bukkit.getOnlinePlayers()){
											all.hidePlayer(p);
										}
									}
								}else{
									String NoSelfTrolls = plugin.getConfig().getString("Errors.TrollerCantBeTrolled");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSelfTrolls));
								}
							}else{
								String TargetNotOnline = plugin.getConfig().getString("Errors.TargetNotOnline");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + TargetNotOnline));
							}
						}else if(args[0].equalsIgnoreCase("DropINV")){
							Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								if(target != p){
									// Empty inventory slots come back as null and are skipped.
									// Every other stack is dropped at the target's feet with the
									// usual random scatter.
									for(ItemStack item : target.getInventory()){
										if(item != null){
											target.getWorld().dropItemNaturally(target.getLocation(), item);
										}
									}
									// Clearing after dropping removes the originals. Without this
									// step the target would keep every item that now also lies on
									// the ground.
									target.getInventory().clear();
									String DropINV = plugin.getConfig().getString("DropINV.DropINV");
									DropINV = DropINV.replace("%player%", target.getName());
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + DropINV));
									
								}else{
									String NoSelfTrolls = plugin.getConfig().getString("Errors.TrollerCantBeTrolled");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoSelfTrolls));
								}
							}else{
								String TargetNotOnline = plugin.getConfig().getString("Errors.TargetNotOnline");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + TargetNotOnline));
							}
						}else{
							String Usage = plugin.getConfig().getString("Errors.Usage");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Usage));
						}
					}else{
						// Any argument count other than one or two, zero included, gets the
						// Errors.Usage reply.
						String Usage = plugin.getConfig().getString("Errors.Usage");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + Usage));
					}
				}else{
					// Players without troll.troll get Errors.NoPermissions whatever arguments they
					// give.
					String NoPermissions = plugin.getConfig().getString("Errors.NoPermissions");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoPermissions));
				}
			}
		}else{
			String NoPlayer = plugin.getConfig().getString("Errors.NoPlayer");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "&f " + NoPlayer));
		}
		// Returning true in every case means Bukkit never adds the usage text from plugin.yml.
		// Each path has already sent its own reply, except the unknown single argument and the
		// unmatched command name, which send nothing.
		return true;
	}
}
