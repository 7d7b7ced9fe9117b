/*
 * Each test builds a fresh server with the plug-in enabled and alex, sam and bob online. It then
 * types /friends lines as a player or the console and checks the messages each sender received,
 * the server log, and whether hits go through. The type, last and befriend helpers share the
 * server field, and befriend runs add then accept so both players end up friends. Expected texts
 * join ChatColor codes and the [MF] prefix, so any change in the plug-in's wording or colours
 * breaks these assertions.
 */
package me.eml.myfriends;

import static org.bukkit.ChatColor.GOLD;
import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;
import static org.bukkit.ChatColor.RESET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Starts the plug-in from its plugin.yml in the stand-in server and drives it as players would.
 */
public class MyFriendsTest {

	/**
	 * Most plug-in replies start with this, and the assertions append the colour of the message
	 * body after it.
	 */
	private static final String PREFIX = GOLD + "[MF] ";

	private Server server;
	/**
	 * Kept so tests can read each player's messages later, since rejoining under the same name
	 * gives back the same object.
	 */
	private Server.StandInPlayer alex;
	private Server.StandInPlayer sam;
	private Server.StandInPlayer bob;

	@BeforeEach
	public void start() throws ReflectiveOperationException {
		server = new Server();
		// The test's own class loader supplies plugin.yml and the main class, and the plug-in is
		// enabled before anyone joins, so each join reaches its join handler.
		server.load(getClass().getClassLoader());
		alex = server.join("alex");
		sam = server.join("sam");
		bob = server.join("bob");
	}

	/** The sender types the line and gets back the last thing they were told. */
	private String type(Server.Sender sender, String line) {
		server.dispatch(sender, line);
		return last(sender);
	}

	private static String last(Server.Sender sender) {
		// Throws IndexOutOfBoundsException if the sender has never been told anything.
		return sender.messages.get(sender.messages.size() - 1);
	}

	private void befriend(Server.StandInPlayer asker, Server.StandInPlayer asked) {
		type(asker, "friends add " + asked.getName());
		// The asked player accepts by naming the asker, which leaves both on each other's list.
		type(asked, "friends accept " + asker.getName());
	}

	@Test
	public void enablesRegistersAndDisables() {
		assertTrue(server.log.contains("[INFO] [MyFriends] Enabled MyFriends v1.0"));
		// The join handler gave alex this notice, so every player's first message, at index 0,
		// comes from joining.
		assertEquals(PREFIX + RED + "You have no pending friend requests from anyone.", last(alex));
		server.stop();
		assertTrue(server.log.contains("[INFO] [MyFriends] Disabled MyFriends v1.0"));
		// After stop no plug-in is listed, so dispatch finds no command.
		assertEquals("Unknown command.", type(alex, "friends"));
	}

	@Test
	public void noArgumentsShowsHelpToPlayersAndRefusesTheConsole() {
		type(alex, "friends");
		// Index 0 holds the join notice, so the header sits at 1 and help entries [1] to [5] sit
		// at 2 to 6.
		assertEquals(GOLD + "--------- " + RED + "MyFriends: Help" + GOLD + " ---------", alex.messages.get(1));
		assertEquals(GOLD + "[1]" + RESET + " /friends add <username>", alex.messages.get(2));
		assertEquals(GOLD + "[5]" + RESET + " /friends list", alex.messages.get(6));
		// The console gets this refusal without the [MF] prefix.
		assertEquals(RED + "Sorry, but you must be a player to use this plugin.", type(server.console, "friends"));
	}

	@Test
	public void addAsksTheOtherPlayerAtOnce() {
		// Typed as SAM, but the reply uses the joined name sam, so the target lookup ignores case.
		assertEquals(PREFIX + GREEN + "sam has been asked to be on your friends list.", type(alex, "friends add SAM"));
		assertEquals(List.of(PREFIX + GREEN + "alex has asked you to be on their friends list",
				PREFIX + GREEN + "If you accept, they will be put on your friends list also."), sam.messages.subList(1, 3));
	}

	@Test
	public void acceptPutsEachOnTheOthersList() {
		type(alex, "friends add sam");
		assertEquals(PREFIX + GREEN + "You have added alex to your friends list.", type(sam, "friends accept alex"));
		assertEquals(PREFIX + GREEN + "sam has been added to your friends list.", last(alex));
		assertEquals(PREFIX + "[" + GREEN + "alex" + GOLD + "]", type(sam, "friends list"));
		assertEquals(PREFIX + "[" + GREEN + "sam" + GOLD + "]", type(alex, "friends list"));
		// Accepting used the request up, so a second accept finds nothing.
		assertEquals(PREFIX + RED + "That request does not exist.", type(sam, "friends accept alex"));
	}

	@Test
	public void denyDropsTheRequestAndNoList() {
		type(alex, "friends add sam");
		assertEquals(PREFIX + GREEN + "You have declined a friend request from alex", type(sam, "friends deny alex"));
		assertEquals(PREFIX + RED + "sam has declined your friend request.", last(alex));
		assertEquals(PREFIX + RED + "You don't have anyone on your friends list.", type(alex, "friends list"));
		assertEquals(PREFIX + RED + "That request does not exist.", type(sam, "friends accept alex"));
	}

	@Test
	public void removeEndsTheFriendshipOnBothSides() {
		befriend(alex, sam);
		assertEquals(PREFIX + GREEN + "You have removed sam from your friends list.", type(alex, "friends remove sam"));
		assertEquals(PREFIX + RED + "alex has removed you from their friends list.", last(sam));
		assertEquals(PREFIX + RED + "You don't have anyone on your friends list.", type(sam, "friends list"));
		// The text ends in 2 after a removed friendship, but in 1 when only a request was pending,
		// as in repeatedOrMissingRequestsAreRefused.
		assertEquals(PREFIX + RED + "That person is not on your friends list. 2", type(alex, "friends remove sam"));
	}

	@Test
	public void listShowsOnlineFriendsGreenAndOfflineRed() {
		befriend(alex, sam);
		// bob asks alex this time, yet alex's list expects sam before bob, the order alex gained
		// them.
		befriend(bob, alex);
		// bob has quit but is still known, so he is listed in red rather than dropped.
		server.quit("bob");
		assertEquals(PREFIX + "[" + GREEN + "sam" + GOLD + ", " + RED + "bob]", type(alex, "friends list"));
	}

	@Test
	public void unknownSubcommandIsRefused() {
		assertEquals(PREFIX + RED + "Sorry, but that command does not exist.", type(alex, "friends hug sam"));
		// The console gets the same reply, not a player-only refusal.
		assertEquals(PREFIX + RED + "Sorry, but that command does not exist.", type(server.console, "friends hug sam"));
	}

	@Test
	public void joiningPlayerIsToldWhoAskedThem() {
		type(alex, "friends add sam");
		server.quit("sam");
		server.quit("alex");
		// sam rejoins while alex is offline and still sees alex's request, and join hands back the
		// same sam object, so sam.messages keeps growing.
		server.join("sam");
		assertEquals(List.of(PREFIX + GREEN + "Friend Requests from...", "[alex]"), sam.messages.subList(sam.messages.size() - 2, sam.messages.size()));
		server.join("alex");
		// alex's own outgoing request does not count as pending for alex.
		assertEquals(PREFIX + RED + "You have no pending friend requests from anyone.", last(alex));
	}

	@Test
	public void friendsCannotHitEachOther() {
		befriend(alex, sam);
		// hit returns false because the plug-in cancels the event, and it tells the attacker why.
		assertFalse(server.hit("alex", "sam"));
		assertEquals(PREFIX + RED + "You can't damage a friend.", last(alex));
		// bob is not alex's friend, so his hit goes through.
		assertTrue(server.hit("bob", "alex"));
	}

	@Test
	public void playersWithNoFriendsHitEachOther() {
		assertTrue(server.hit("alex", "sam"));
		assertTrue(server.hit("sam", "alex"));
		// The stub PluginManager logs a throwing handler as Could not pass event, so this proves
		// hits between friendless players raise nothing.
		assertTrue(server.log.stream().noneMatch(line -> line.contains("Could not pass event")));
	}

	@Test
	public void wrongNumberOfArgumentsShowsTheUsage() {
		for (String usage : List.of("add <username>", "remove <username>", "accept <username>", "deny <username>"))
			assertEquals(PREFIX + RED + "USAGE: /friends " + usage, type(alex, "friends " + usage.split(" ")[0]));
		// list takes no argument, so one extra word is refused.
		assertEquals(PREFIX + RED + "USAGE: /friends list", type(alex, "friends list sam"));
	}

	@Test
	public void missingPermissionAndConsoleAreRefused() {
		// This overrides the plugin.yml default for alex only.
		alex.permissions.put("myfriends.queryfriend", false);
		assertEquals(PREFIX + RED + "You do not have permission to use this command.", type(alex, "friends add sam"));
		// sam still holds only his join notice, so the refused add sent him nothing.
		assertEquals(1, sam.messages.size());
		// With an argument, each subcommand refuses the console with this prefixed text, unlike
		// the bare command.
		for (String sub : List.of("add", "remove", "accept", "deny", "list"))
			assertEquals(PREFIX + RED + "You must be a player to use this command.", type(server.console, "friends " + sub + " sam"));
	}

	@Test
	public void badTargetsAreRefused() {
		// bob has joined but is offline, which counts as not existing, and ALEX still matches alex
		// himself.
		server.quit("bob");
		for (String sub : List.of("add", "remove", "accept", "deny")) {
			assertEquals(PREFIX + RED + "Sorry, but that player does not exist.", type(alex, "friends " + sub + " bob"));
			assertEquals(PREFIX + RED + "You can't interact with yourself.", type(alex, "friends " + sub + " ALEX"));
		}
	}

	@Test
	public void repeatedOrMissingRequestsAreRefused() {
		type(alex, "friends add sam");
		// A second add while the first is still pending gets the already-on-list reply.
		assertEquals(PREFIX + RED + "sam is already on your friends list.", type(alex, "friends add sam"));
		// The asker cannot answer their own request, and bob was never asked.
		assertEquals(PREFIX + RED + "That request does not exist.", type(alex, "friends accept sam"));
		assertEquals(PREFIX + RED + "That request does not exist.", type(alex, "friends deny sam"));
		assertEquals(PREFIX + RED + "That request does not exist.", type(bob, "friends accept alex"));
		assertEquals(PREFIX + RED + "That request does not exist.", type(bob, "friends deny alex"));
		assertEquals(PREFIX + RED + "That person is not on your friends list. 1", type(alex, "friends remove sam"));
	}
}
