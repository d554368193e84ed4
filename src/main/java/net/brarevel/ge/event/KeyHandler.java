package net.brarevel.ge.event;

import java.util.ArrayList;

/**
 * Static listener registry; the constructor must run once before any static call or the list is
 * null.
 */
public class KeyHandler {
    
    private static ArrayList<KeyListener> listeners;
    
    public KeyHandler() {
        // Each construction replaces the list, so listeners added earlier are dropped.
        listeners = new ArrayList<KeyListener>();
    }
    
    public static final void addListener(KeyListener listener) {
        listeners.add(listener);
    }
    
    public static final void removeListener(KeyListener listener) {
        listeners.remove(listener);
    }
    
    public static final void destroy() {
        listeners.clear();
    }
    
    public static final void handleKeyPressed(int key, char c) {
        // When a listener throws, the whole dispatch restarts from the first listener.
        try {
            int amount = listeners.size();
            for(int i=0;i<amount;i++) listeners.get(i).keyPressed(key,c);
        } catch(Exception e) {
            // Listeners before the failing one get the event again; one that keeps throwing
            // recurses until the stack overflows.
            handleKeyPressed(key,c);
        }
    }
    
    public static final void handleKeyReleased(int key, char c) {
        try {
            int amount = listeners.size();
            for(int i=0;i<amount;i++) listeners.get(i).keyReleased(key,c);
        } catch(Exception e) {
            handleKeyReleased(key,c);
        }
    }
}
