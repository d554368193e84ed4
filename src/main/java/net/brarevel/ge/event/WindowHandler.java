package net.brarevel.ge.event;

import java.util.ArrayList;

/**
 * Static listener registry; the constructor must run once first, and each construction resets the
 * list.
 */
public class WindowHandler {
    
    private static ArrayList<WindowListener> listeners;
    
    public WindowHandler() {
        listeners = new ArrayList<WindowListener>();
    }
    
    public static final void addListener(WindowListener listener) {
        listeners.add(listener);
    }
    
    public static final void removeListener(WindowListener listener) {
        listeners.remove(listener);
    }
    
    public static final void destroy() {
        listeners.clear();
    }
    
    public static final void handleCloseRequested() {
        try {
            int amount = listeners.size();
            for(int i=0;i<amount;i++) listeners.get(i).closeRequested();
        } catch(Exception e) {
            // Restarts the dispatch on failure, so a listener that always throws recurses until
            // the stack overflows.
            handleCloseRequested();
        }
    }
}
