/*
 * Drives the plugin end to end and checks both what it prints and the state it leaves on players.
 * Every test begins with Alice, who holds troll.troll, and Bob, who holds nothing, both standing
 * at 0, 64, 0. All output goes into one buffer that is read back as lines, so a test checks either
 * that one line appears or an exact run of lines. Timed behaviour moves forward only through tick
 * lines.
 */
package de.evtero.troll.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the stand-in server, which loads the plugin from plugin.yml, and types lines into it.
class TrollTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private Player alice, bob;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		// Building the server points Bukkit at it, enables the plugin and prints one Enabled line;
		// with the two join lines below, that gives the three leading lines that
		// errorsAreReportedToWhoTyped skips.
		server = new Server(new PrintStream(printed, true, StandardCharsets.UTF_8));
		run("join Alice", "perm Alice troll.troll", "join Bob");
		alice = Bukkit.getPlayer("Alice");
		bob = Bukkit.getPlayer("Bob");
	}

	private void run(String... lines){
		for(String line : lines){
			server.run(line);
		}
	}

	private List<String> printed(){
		return printed.toString(StandardCharsets.UTF_8).lines().toList();
	}

	private static final String PREFIX = "\u00A78[\u00A76Troll\u00A78]\u00A7f ";

	@Test
	void helpListsTheSubcommands(){
		run("Alice /troll help");
		assertTrue(printed().contains("Alice reads: \u00A7cFreeze\u00A77: Freeze a player"));
		assertTrue(printed().contains("Alice reads: \u00A7cDropINV\u00A77: Drop the inventory of a player"));
	}

	@Test
	void freezeHoldsTheTargetUntilFreezeAgain(){
		run("Alice /troll freeze Bob", "move Bob 5 64 5");
		// Bob starts at x 0, and the first freeze cancels his move, so x stays 0; the second
		// freeze lets the same move through to x 5.
		assertEquals(0, bob.getLocation().getX());
		run("Alice /troll freeze Bob", "move Bob 5 64 5");
		assertEquals(5, bob.getLocation().getX());
	}

	@Test
	void fakeOpTellsTheTargetHeWasOpped(){
		run("Alice /troll fake-op Bob");
		assertTrue(printed().contains("Bob reads: \u00A77\u00A7o[Server: Opped Bob]"));
		assertTrue(printed().contains("Alice reads: " + PREFIX + "\u00A76Bob \u00A77got a fake op message."));
	}

	@Test
	void fakeDeOpTellsTheTargetHeWasDeOpped(){
		run("Alice /troll fakedeop Bob");
		assertTrue(printed().contains("Bob reads: \u00A77\u00A7o[Server: De-Opped Bob]"));
	}

	@Test
	void potionsGiveTheFiveEffects(){
		run("Alice /troll potions Bob");
		assertEquals(List.of(PotionEffectType.BLINDNESS, PotionEffectType.CONFUSION, PotionEffectType.WITHER, PotionEffectType.SLOW, PotionEffectType.SLOW_DIGGING),
				bob.getActivePotionEffects().stream().map(effect -> effect.getType()).toList());
	}

	@Test
	void hackSendsTheConfiguredLinesAndSkipsEmptyOnes(){
		run("Alice /troll hackmessage Bob");
		// Exactly three lines are expected for Bob, so any empty line in the configured message
		// must not be sent.
		List<String> bobReads = printed().stream().filter(line -> line.startsWith("Bob reads:")).toList();
		assertEquals(List.of("Bob reads: \u00A74\u00A7lWARNING", "Bob reads: \u00A7cYour account has been hacked.",
				"Bob reads: \u00A7cYour items are being sent to another account..."), bobReads);
	}

	@Test
	void crashKicksTheTarget(){
		run("Alice /troll crash Bob");
		assertTrue(printed().contains("Bob was kicked: java.lang.NullPointerException: Null"));
		// The kick takes Bob out of the online players, so looking him up again gives null.
		assertNull(Bukkit.getPlayer("Bob"));
	}

	@Test
	void freeFallLiftsTheTarget20Blocks(){
		run("Alice /troll freefall Bob");
		// Bob starts at y 64, so a 20 block lift gives 84.
		assertEquals(84, bob.getLocation().getY());
	}

	@Test
	void backPutsTheTargetBackAfter60TicksAndHoldsHimTo77(){
		// Clock trace: back is set at tick 0. At tick 59 Bob is still at 84, and at tick 60 he is
		// put back to 64. A further lift, followed by a move up to tick 77, ends at 64 again. A
		// lift after tick 77 is still at 84 100 ticks later.
		run("Alice /troll back Bob", "Alice /troll freefall Bob", "tick 59");
		assertEquals(84, bob.getLocation().getY());
		run("tick 1");
		assertEquals(64, bob.getLocation().getY());
		run("Alice /troll freefall Bob", "tick 17");
		assertEquals(64, bob.getLocation().getY());
		run("Alice /troll freefall Bob", "tick 100");
		assertEquals(84, bob.getLocation().getY());
	}

	@Test
	void teleportTakesTheTrollerToTheTargetInTrollMode(){
		run("Alice /troll freefall Bob", "Alice /troll tp Bob");
		// Alice lands on Bob's raised spot at y 84 and is hidden from him, so tp also puts her
		// into troll mode.
		assertEquals(84, alice.getLocation().getY());
		assertFalse(bob.canSee(alice));
	}

	@Test
	void dropInvDropsEachItemAtTheTargetAndEmptiesIt(){
		run("give Bob DIAMOND 3", "give Bob STICK 1", "Alice /troll dropinv Bob");
		assertTrue(printed().contains("3 DIAMOND dropped at world 0.0, 64.0, 0.0"));
		assertTrue(printed().contains("1 STICK dropped at world 0.0, 64.0, 0.0"));
		for(ItemStack item : bob.getInventory()){
			assertNull(item);
		}
	}

	@Test
	void trollModeHidesAndShowsAgain(){
		// Labels are looked up lowercased, so /TrollMode reaches the trollmode command; the second
		// call toggles Alice visible again.
		run("Alice /TrollMode");
		assertFalse(bob.canSee(alice));
		run("Alice /trollmode");
		assertTrue(bob.canSee(alice));
	}

	@Test
	void errorsAreReportedToWhoTyped(){
		run("Bob /troll help", "console /troll help", "Alice /troll freeze Carl", "Alice /troll freeze Alice",
				"Alice /troll dance Bob", "Alice /troll");
		// Expected lines, in order: Bob lacks the permission, the console is not a player, Carl
		// never joined, Alice targets herself, dance is no subcommand, and a bare /troll has no
		// arguments.
		assertEquals(List.of("Bob reads: " + PREFIX + "\u00A7cYou are not allowed to do that.",
				"CONSOLE reads: " + PREFIX + "\u00A7cOnly a player can do that.",
				"Alice reads: " + PREFIX + "\u00A7cThat player is not online.",
				"Alice reads: " + PREFIX + "\u00A7cYou cannot troll yourself.",
				"Alice reads: " + PREFIX + "\u00A7cUsage: /troll <subcommand> <player>, see /troll help",
				"Alice reads: " + PREFIX + "\u00A7cUsage: /troll <subcommand> <player>, see /troll help"),
				printed().subList(3, printed().size()));
	}
}
