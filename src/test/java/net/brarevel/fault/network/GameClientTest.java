/*
 * Runs GameClient against a StandInServer on port 25611 with a 40 by 30 world, started once for
 * the class and stopped after it. Both clients of the join test live in one JVM, so what B applies
 * lands in the same static WorldMap the test reads. await polls a condition every 20 ms for up to
 * ten seconds and fails on timeout.
 */
package net.brarevel.fault.network;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.brarevel.fault.GameConfig;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.TestGame;
import net.brarevel.fault.entity.ActorRegistry;
import net.brarevel.fault.entity.Npc;
import net.brarevel.fault.entity.Player;
import net.brarevel.fault.menu.MessageState;
import net.brarevel.fault.menu.MultiplayerState;
import net.brarevel.fault.packets.DownloadedPacket;
import net.brarevel.fault.packets.PlayerPacket;
import net.brarevel.fault.placement.CursorPlacer;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.ui.Chat;
import net.brarevel.fault.world.WorldMap;
import server.StandInServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

class GameClientTest {
	static final int PORT = 25611, W = 40, H = 30;
	static StandInServer server;

	@BeforeAll
	static void start() throws Exception {
		server = new StandInServer(PORT, W, H);
	}

	@AfterAll
	static void stop() {
		if(server != null) server.stop();
	}

	@BeforeEach
	void load() throws Exception {
		TestGame.load();
	}

	/**
	 * Joins as the menu's Multiplayer button does, with a second player B in the same run: what
	 * MultiplayerState sends for this player is checked where B's client puts it.
	 */
	@Test
	void joinPlayerBlocksAndChatReachTheOtherPlayer() throws Exception {
		GameClient b = null;
		try {
			// Shrinking the world to 1 by 1 first lets the width check after the download show
			// that the server's 40-column world arrived.
			WorldMap.setSize(1, 1);
			GameConfig.guestName = "Alpha";
			MultiplayerState.client = new GameClient("localhost", PORT);
			await("download", () -> !GameClient.downloading);
			// The name is taken before guestName becomes Beta for client B, so it is the one this
			// player's Npc carries.
			String name = GameConfig.guestName;
			assertEquals(W, WorldMap.width);
			int surface = WorldMap.findSurface(W / 2);
			assertTrue(surface > 0);
			assertEquals(GameWorld.spawnPoint.x, GameWorld.player.getX());
			assertTrue(GameWorld.player.getEndY() < surface * Tiles.tileSize);
			TestGame.enter("multiplayer");

			GameConfig.guestName = "Beta";
			b = new GameClient("localhost", PORT);
			await("download B", () -> !GameClient.downloading);

			// Walking, this player shows on B as an Npc with its name, place and speeds.
			TestGame.input.press(Input.KEY_D);
			Player me = GameWorld.player;
			long end = System.currentTimeMillis() + 10000;
			Npc npc = null;
			// Runs one update every 100 ms, for up to ten seconds, until B's Npc with this name
			// matches the player's position and both speeds.
			while(npc == null || npc.getX() != me.getX() || npc.getY() != me.getY()
					|| npc.velX != me.velX || npc.velY != me.velY) {
				assertTrue(System.currentTimeMillis() < end, "no Npc " + name + " in step with the player");
				TestGame.update(1);
				Thread.sleep(100);
				npc = labeled(name);
			}
			assertTrue(npc.velX > 0);
			assertEquals(me.frameX, npc.frameX);
			TestGame.input.release(Input.KEY_D);
			// A packet cut short changes nothing.
			PlayerPacket cut = new PlayerPacket();
			// The data holds the Npc's id as a character followed by three numbers, and B is
			// handed it directly rather than through the server.
			cut.data = (char) npc.npcId + ",1,2,3";
			b.received(null, cut);
			assertEquals(me.getX(), npc.getX());

			// This player digs out a stone. B holds blocks while it downloads, so the cell is put
			// back in between, and the hole that comes back is B's.
			int x = W / 2 + 3;
			GameClient.downloading = true;
			assertTrue(CursorPlacer.removeTile(x, surface, true, true));
			WorldMap.tiles[x][surface] = Tiles.STONE;
			GameClient other = b;
			await("the hole on B", () -> {
				// Each poll hands B a DownloadedPacket, which must apply the held removal over the
				// stone put back above.
				other.received(null, new DownloadedPacket());
				return WorldMap.tiles[x][surface] == 0;
			});
			assertEquals(Tiles.STONE, WorldMap.walls[x][surface]);

			// Enter with the chat closed sends nothing; T opens the chat, Enter sends it, and the
			// server hands it to everyone.
			TestGame.engine.keyPressed(Input.KEY_ENTER, '\n');
			TestGame.engine.keyPressed(Input.KEY_T, 't');
			TestGame.engine.keyPressed(Input.KEY_H, 'h');
			TestGame.engine.keyPressed(Input.KEY_I, 'i');
			TestGame.engine.keyPressed(Input.KEY_ENTER, '\n');
			List<?> history = (List<?>) TestGame.field(Chat.class, "history");
			// history is copied before contains is called, so each check reads a snapshot of a
			// list the client may add to meanwhile.
			await("chat line", () -> new ArrayList<Object>(history).contains(name + ": hi"));
			assertFalse(history.contains(name + ": "), "an empty chat line was sent");
		} finally {
			if(b != null) b.disconnect();
			// The finally block disconnects B and returns to the menu whether or not the checks
			// passed, so later tests start outside the multiplayer state.
			TestGame.enter("menu");
		}
	}

	@Test
	void aKickShowsItsReasonAndBackLeadsToTheMenu() throws Exception {
		String reason = "Your game version does not match the server.";
		int version = GameConfig.versionHash;
		// A hash one above the game's own makes the server kick the client with the version
		// message; the real value is put back in finally.
		GameConfig.versionHash = version + 1;
		TestGame.enter("menu");
		GameClient c = null;
		try {
			c = new GameClient("localhost", PORT);
			await("kick message", () -> reason.equals(TestGame.field(MessageState.class, "message")));
		} finally {
			GameConfig.versionHash = version;
			if(c != null) c.disconnect();
		}
		TestGame.update(1);
		assertEquals("msg", TestGame.state());
		TestGame.click("Back");
		TestGame.runUntil("menu");
	}

	@Test
	void aFailedOrEndedConnectionStopsItsClientThread() throws Exception {
		Set<Thread> before = clientThreads();
		// Connecting to the next port up must throw IOException, and afterwards no thread named
		// Client may remain beyond those alive before.
		assertThrows(IOException.class, () -> new GameClient("localhost", PORT + 1));
		await("the failed client's thread to end", () -> before.containsAll(clientThreads()));

		GameClient c = new GameClient("localhost", PORT);
		c.disconnect();
		await("the ended client's thread to end", () -> before.containsAll(clientThreads()));
	}

	static Set<Thread> clientThreads() {
		Set<Thread> threads = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		threads.removeIf(t -> !t.getName().equals("Client"));
		return threads;
	}

	static Npc labeled(String label) {
		// Copies the Npc list before the loop and skips null entries.
		for(Object o : new ArrayList<Object>(ActorRegistry.npcs)) {
			if(o != null && label.equals(((Npc) o).label)) return (Npc) o;
		}
		return null;
	}

	static void await(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while(!done.getAsBoolean()) {
			if(System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			Thread.sleep(20);
		}
	}
}
