/*
 * Runs the networked game: each frame it updates chat and the world, then sends the local player's
 * position, velocity, fall speed, animation frame and facing over UDP through the shared client.
 * Tile edits made with the cursor go to the server as block packets. Loading registers this state
 * as the cursor listener and limits the pause menu to Exit; leaving clears actors, detaches the
 * listener, disconnects and drops the client.
 */
package net.brarevel.fault.menu;

import net.brarevel.fault.Engine;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.entity.ActorRegistry;
import net.brarevel.fault.entity.Player;
import net.brarevel.fault.network.GameClient;
import net.brarevel.fault.packets.BlockPacket;
import net.brarevel.fault.packets.PlayerPacket;
import net.brarevel.fault.placement.CursorPlacer;
import net.brarevel.fault.placement.TileListener;
import net.brarevel.fault.ui.Chat;
import net.brarevel.fault.world.background.BackgroundLayer;
import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.StateHandler;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class MultiplayerState extends BasicState implements TileListener {
	/**
	 * Set by ConnectTask from its connect thread; null when not connected, and every send checks
	 * it first.
	 */
	public static GameClient client;
	private StateHandler stateHandler;
	
	public MultiplayerState(String label) {
		super(label);
	}
	
	@Override
	public void init() {
		stateHandler = new StateHandler();
		stateHandler.addState(new PauseMenuState("paused"));
	}

	@Override
	public void render(GameContainer container, Graphics g) {
		BackgroundLayer.render(container, g);
		GameWorld.render(container, g);
		
		Chat.render(g);
	}

	@Override
	public void update(GameContainer container, int dt) {
		Input input = container.getInput();
		
		Chat.update(container, dt);
		
		if(input.isKeyPressed(Input.KEY_C)) {
			GameWorld.setFreeCamera(!GameWorld.freeCamera);
		}
		
		GameWorld.update(container, dt);
		
		PlayerPacket p = new PlayerPacket();
		Player player = GameWorld.player;
		
		int facing = 0;
		if(player.facingLeft) {
			facing = 1;
		}
		
		// Comma-separated text; the frame and facing values are appended as single chars whose
		// code is the number, so facing left sends char 1, not the digit '1'.
		String data = ""+player.getX() + "," + player.getY() + ","
				     +player.velX + "," + player.velY + ","
				     +player.fallSpeed + ","
				     +((char)player.frameX) + "," + ((char)player.frameY) + ","
				     +((char)facing);
		
		p.data = data;
		
		if(client != null) {
			client.sendUdp(p);
		}
	}

	@Override
	public void onLeave() {
		ActorRegistry.npcs.clear();
		ActorRegistry.actors.clear();
		
		CursorPlacer.clearListener();
		
		if(client != null) {
			client.disconnect();
		}
		
		Chat.reset();
		// Cleared so ServerConnectScreen's update sees no client until a new connection is made.
		client = null;
	}

	@Override
	public void onLoad() {
		Engine.clearInputRecords();
		CursorPlacer.setListener(this);
		
		BackgroundLayer.time = 14 * 60000;
		
		PauseMenuState.showSave = false;
		PauseMenuState.showLoad = false;
		PauseMenuState.showExit = true;
		PauseMenuState.showResume = false;
	}

	@Override
	public void onTileChanged(int tx, int ty, int id, boolean fore) {
		if(!GameWorld.buildingEnabled) {
			return;
		}
		int layer = 0;
		if(fore) {
			layer = 1;
		}
		
		BlockPacket p = new BlockPacket();
		// Each value is narrowed to a 16-bit char, so values outside 0 to 65535 wrap modulo 65536.
		p.x = (char)tx;
		p.y = (char)ty;
		p.id = (char)id;
		p.fg = (char)layer;
		
		if(client != null) {
			client.send(p);
		}
	}
	
	@Override
	public void mouseWheelMoved(int direction) {
		GameWorld.changeSlot(direction);
	}
	
	@Override
	public void keyPressed(int key, char c) {
		Chat.onKeyPressed(key, c);
	}
	
	@Override
	public void keyReleased(int key, char c) {
		Chat.onKeyReleased(key, c);
	}
}
