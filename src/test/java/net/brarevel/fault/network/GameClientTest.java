package net.brarevel.fault.network;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.esotericsoftware.kryonet.Client;

import net.brarevel.fault.Engine;
import net.brarevel.fault.GameConfig;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.TestGame;
import net.brarevel.fault.entity.ActorRegistry;
import net.brarevel.fault.entity.Npc;
import net.brarevel.fault.menu.MessageState;
import net.brarevel.fault.packets.*;
import net.brarevel.fault.ui.Chat;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.ge.state.StateHandler;
import server.StandInServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GameClientTest {
	static final int PORT = 25611, W = 40, H = 30;
	static StandInServer server;
	static Object oldStates;

	@BeforeAll
	static void start() throws Exception {
		TestGame.load();
		// goToState("msg") must be a no-op: an empty handler ignores unknown labels.
		oldStates = get(Engine.class, null, "states");
		set(Engine.class, "states", new StateHandler());
		server = new StandInServer(PORT, W, H);
	}

	@AfterAll
	static void stop() throws Exception {
		if(server != null) server.stop();
		set(Engine.class, "states", oldStates);
	}

	@Test
	void joinBlocksChatAndOtherPlayer() throws Exception {
		GameClient a = null, b = null;
		try {
			GameConfig.guestName = "Alpha";
			a = new GameClient("localhost", PORT);
			await("download A", () -> !GameClient.downloading);
			String nameA = GameConfig.guestName;
			assertEquals("Alpha", nameA);
			assertEquals(W, WorldMap.width);
			assertEquals(H, WorldMap.height);
			for(int x = 0; x < W; x++) {
				for(int y = 0; y < H; y++) {
					assertEquals(server.getTile(x, y, true), WorldMap.tiles[x][y], "fg " + x + "," + y);
					assertEquals(server.getTile(x, y, false), WorldMap.walls[x][y], "bg " + x + "," + y);
				}
			}
			float sx = (Float) get(StandInServer.class, server, "xSpawn");
			float sy = (Float) get(StandInServer.class, server, "ySpawn");
			assertEquals(sx, GameWorld.savedCameraPos.x);
			assertEquals(sy, GameWorld.savedCameraPos.y);
			assertEquals(sx, GameWorld.camera.getX());
			assertEquals(sy, GameWorld.camera.getY());

			// Same name again: the server renames the second player.
			b = new GameClient("localhost", PORT);
			await("download B", () -> !GameClient.downloading);
			String nameB = GameConfig.guestName;
			assertNotEquals(nameA, nameB);
			assertTrue(nameB.startsWith(nameA), nameB);

			// Blocks: a wall placed in the air and a foreground stone removed, sent by B, land on A.
			int surface = H * 6 / 10;
			b.send(block(3, 2, 1, false));
			b.send(block(4, surface + 1, 0, true));
			await("wall placed", () -> WorldMap.walls[3][2] == 1 && server.getTile(3, 2, false) == 1);
			await("stone removed", () -> WorldMap.tiles[4][surface + 1] == 0
					&& server.getTile(4, surface + 1, true) == 0);

			a.send(message("hello there"));
			List<?> history = (List<?>) get(Chat.class, null, "history");
			await("chat line", () -> new ArrayList<Object>(history).contains(nameA + ": hello there"));

			PlayerPacket p = new PlayerPacket();
			p.data = "" + 100.5f + "," + 200.25f + "," + 0.5f + "," + 0f + "," + 0f + ","
					+ ((char) 3) + "," + ((char) 1) + "," + ((char) 1);
			long end = System.currentTimeMillis() + 8000;
			Npc npc = null;
			while(System.currentTimeMillis() < end) {
				b.sendUdp(p);
				Thread.sleep(150);
				npc = labeled(nameB);
				if(npc != null && npc.getX() == 100.5f) break;
			}
			assertNotNull(npc, "no Npc labeled " + nameB);
			assertEquals(100.5f, npc.getX());
			assertEquals(200.25f, npc.getY());
			assertEquals(3, npc.frameX);
			assertTrue(npc.facingLeft);
		} finally {
			if(b != null) b.disconnect();
			if(a != null) a.disconnect();
		}
	}

	@Test
	void receivedRules() throws Exception {
		GameConfig.guestName = "Rules";
		GameClient c = new GameClient("localhost", PORT);
		try {
			await("download", () -> !GameClient.downloading);
			assertEquals(0, WorldMap.tiles[2][3]);
			GameClient.downloading = true;
			c.received(null, block(2, 3, 1, true));
			assertEquals(0, WorldMap.tiles[2][3], "block applied while downloading");
			c.received(null, new DownloadedPacket());
			assertFalse(GameClient.downloading);
			assertEquals(1, WorldMap.tiles[2][3], "pending block not applied");

			Npc npc = new Npc();
			npc.npcId = 900;
			npc.label = "Bob";
			ActorRegistry.npcs.add(npc);
			PlayerPacket pp = new PlayerPacket();
			pp.data = (char) 900 + ",12.5,34.0,0.25,-0.5,0.75," + (char) 2 + "," + (char) 4 + "," + (char) 1;
			c.received(null, pp);
			assertEquals(12.5f, npc.getX());
			assertEquals(34f, npc.getY());
			assertEquals(0.25f, npc.velX);
			assertEquals(-0.5f, npc.velY);
			assertEquals(0.75f, npc.fallSpeed);
			assertEquals(2, npc.frameX);
			assertEquals(4, npc.frameY);
			assertTrue(npc.facingLeft);

			int count = ActorRegistry.npcs.size();
			pp.data = (char) 900 + ",1,2,3";
			assertDoesNotThrow(() -> c.received(null, pp));
			assertEquals(12.5f, npc.getX());
			assertEquals(0.25f, npc.velX);
			assertEquals(count, ActorRegistry.npcs.size());
			ActorRegistry.npcs.remove(npc);
		} finally {
			c.disconnect();
		}
	}

	@Test
	void kickShowsReason() throws Exception {
		String reason = "Your game version does not match the server.";
		set(MessageState.class, "message", null);
		server.versionHash = GameConfig.versionHash + 1;
		GameClient c = null;
		try {
			c = new GameClient("localhost", PORT);
			await("kick message", () -> reason.equals(get(MessageState.class, null, "message")));
			Client k = (Client) get(GameClient.class, c, "client");
			await("closed by server", () -> !k.isConnected());
			assertEquals(reason, get(MessageState.class, null, "message"));
		} finally {
			server.versionHash = GameConfig.versionHash;
			if(c != null) c.disconnect();
		}
	}

	static BlockPacket block(int x, int y, int id, boolean fg) {
		BlockPacket p = new BlockPacket();
		p.x = (char) x;
		p.y = (char) y;
		p.id = (char) id;
		p.fg = (char) (fg ? 1 : 0);
		return p;
	}

	static MessagePacket message(String text) {
		MessagePacket m = new MessagePacket();
		m.msg = text;
		return m;
	}

	static Npc labeled(String label) {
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

	static Object get(Class<?> c, Object o, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch(ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static void set(Class<?> c, String name, Object v) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, v);
	}
}
