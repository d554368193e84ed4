/*
 * Keeps chat lines in static lists and draws them: up to maxRecent+1 recent lines that expire one
 * at a time while typing is closed, or the last maxHistory lines while typing is open. The
 * constructor fills the static fields, so a Chat must be created before any static method runs.
 * Keys go to a TextInput, and Enter sends the typed text as a MessagePacket when a client exists.
 * Outgoing text is not added to the lists here; lines arrive only through addMessage.
 */
package net.brarevel.fault.ui;

import java.util.ArrayList;

import net.brarevel.fault.Display;
import net.brarevel.fault.Engine;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.menu.MultiplayerState;
import net.brarevel.fault.packets.MessagePacket;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

/** Static class that handles in-game chat,
 * and stores all message events until they are "cleared" */
public class Chat
{
    private static ArrayList history;
    private static ArrayList recent;
    public static TextInput input;
    /**
     * Time in milliseconds at which the oldest recent line is dropped.
     */
    private static long expireTime;
    private static int fadeDelay = 5000;
    
    public static int maxRecent = 4;
    public static int maxHistory = 10;
    
    public Chat() {
	this.history = new ArrayList();
	this.recent = new ArrayList();
	this.input = new TextInput();
    }
    
    public static void render(Graphics g) {
	if (GameWorld.menuOpen || GameWorld.freeCamera)
	    return;
	int x = 10;
	int y = Display.screenHeight - 20;
	int h = Fonts.getTextHeight(0, "T", 1.6F);
	if (!input.active) {
	    int i = recent.size() - 1;
	    // Lines stack upward from the input row, newest lowest. With three lines, index 2 sits one
	    // row (h+4) above y and index 0 sits three rows above.
	    for (int i2 = i; i2 >= 0; i2--)
		Fonts.drawText((String)recent.get(i2), x,
		    y - ((i - i2 + 1) * (h + 4)), 1.6F);
	} else {
	    int i = history.size() - 1;
	    for (int i2 = i; i2 >= 0; i2--)
		Fonts.drawText((String)history.get(i2), x,
		    y - ((i - i2 + 1) * (h + 4)), 1.6F);
	}
	if (input.active)
	    Fonts.drawText("> " + input.getDisplayText(), x, y, 1.6F);
    }
    public static void update(GameContainer container, int delta) {
	if (GameWorld.menuOpen || GameWorld.freeCamera)
	    return;
	input.poll(container.getInput());
	
	// Only one line expires per fadeDelay, so a backlog of recent lines fades out one at a time.
	if (expireTime <= System.currentTimeMillis() && recent.size() > 0) {
	    recent.remove(0);
	    expireTime = System.currentTimeMillis() + fadeDelay;
	}
    }
    public static void onKeyPressed(int key, char c) {
	if (GameWorld.menuOpen || GameWorld.freeCamera)
	    return;
	// Returning here stops the opening T from reaching the input as a typed character.
	if (!input.active && key == Input.KEY_T && !GameWorld.isHudHidden()) {
	    input.active = true;
	    return;
	} else if (input.active && key == Input.KEY_ENTER) {
	    input.active = false;
	    if (MultiplayerState.client != null) {
		MessagePacket out = new MessagePacket();
		out.msg = input.getText();
		MultiplayerState.client.send(out);
	    }
	    input.clear();
	    Engine.clearKeyRecords();
	}
	if (input.active && key == Input.KEY_ESCAPE) {
	    input.active = false;
	    input.clear();
	    Engine.clearKeyRecords();
	}
	// After Enter or Escape, input is inactive, so TextInput.keyPressed ignores the forwarded key.
	input.keyPressed(key, c);
    }
    public static void onKeyReleased(int key, char c) {
	input.keyReleased(key, c);
    }
    public static void reset() {
	history.clear();
	recent.clear();
	input.clear();
	input.active = false;
    }
    /**
     * History drops its oldest line once it exceeds maxHistory.
     */
    public static void addMessage(String msg) {
	history.add(msg);
	if (history.size() > maxHistory)
	    history.remove(0);
	int items = recent.size();
	// An empty recent list restarts the timer, so the first new line gets the full fade delay.
	if (items == 0)
	    expireTime = System.currentTimeMillis() + fadeDelay;
	// The size is checked before adding, so recent can hold maxRecent+1 lines. Starting with 5, it
	// drops to 4, then the add brings it back to 5.
	if (items > maxRecent)
	    recent.remove(0);
	recent.add(msg);
    }
}
