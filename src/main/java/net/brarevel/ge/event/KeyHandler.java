/*
 * Broadcasts key press and release events to one static list of KeyListener objects shared by the
 * whole program. The constructor creates that list, so an instance must be built before any static
 * method is called, or those methods throw NullPointerException. Building a second instance
 * replaces the list and drops every registered listener.
 */
package net.brarevel.ge.event;

import java.util.ArrayList;

public class KeyHandler {
    
    private static ArrayList<KeyListener> listeners;
    
    public KeyHandler() {
        listeners = new ArrayList<KeyListener>();
    }
    
    public static final void addListener(KeyListener listener) {
        listeners.add(listener);
    }
    
    public static final void removeListener(KeyListener listener) {
        // Removes only the first equal entry, so a listener added twice stays registered once.
        listeners.remove(listener);
    }
    
    public static final void destroy() {
        listeners.clear();
    }
    
    public static final void handleKeyPressed(int key, char c) {
        // A listener that throws is skipped; the others still get the event, each once.
        int amount = listeners.size();
        for(int i=0;i<amount;i++) {
            try {
                listeners.get(i).keyPressed(key,c);
            } catch(Exception e) {}
        }
    }
    
    public static final void handleKeyReleased(int key, char c) {
        // The size is read once, so a listener added by a callback is only reached on the next
        // event.
        int amount = listeners.size();
        for(int i=0;i<amount;i++) {
            try {
                listeners.get(i).keyReleased(key,c);
            } catch(Exception e) {}
        }
    }
}
