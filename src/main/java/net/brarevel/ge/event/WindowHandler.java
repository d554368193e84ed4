/*
 * Notifies a static list of WindowListener objects through handleCloseRequested. The constructor
 * creates that shared list, so it must run before any static call, and a second construction
 * discards every registered listener.
 */
package net.brarevel.ge.event;

import java.util.ArrayList;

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
        // A listener that throws is skipped; the others still get the event, each once.
        int amount = listeners.size();
        for(int i=0;i<amount;i++) {
            try {
                listeners.get(i).closeRequested();
            } catch(Exception e) {}
        }
    }
}
