/*
 * Fans mouse move, drag, press, release and wheel events out to one static list of MouseListener
 * objects shared by the whole program. The constructor creates that list, so it must run before
 * any static method, and running it again drops every registered listener. Each dispatch method
 * follows the same pattern: capture the list size, then call every listener in registration order,
 * swallowing any Exception it throws.
 */
package net.brarevel.ge.event;

import java.util.ArrayList;

public class MouseHandler {
    
    private static ArrayList<MouseListener> listeners;
    
    public MouseHandler() {
        listeners = new ArrayList<MouseListener>();
    }
    
    public static final void addListener(MouseListener listener) {
        listeners.add(listener);
    }
    
    /**
     * Removes only the first equal entry; a listener added twice keeps one registration.
     */
    public static final void removeListener(MouseListener listener) {
        listeners.remove(listener);
    }
    
    public static final void destroy() {
        listeners.clear();
    }
    
    public static final void handleMouseDragged(int oldx, int oldy, int newx, int newy) {
        // A listener that throws is skipped; the others still get the event, each once.
        int amount = listeners.size();
        for(int i=0;i<amount;i++) {
            try {
                listeners.get(i).mouseDragged(oldx,oldy,newx,newy);
            } catch(Exception e) {}
        }
    }
    
    public static final void handleMouseMoved(int oldx, int oldy, int newx, int newy) {
        // The size is read once before the loop, so a listener added by a callback waits until the
        // next event.
        int amount = listeners.size();
        for(int i=0;i<amount;i++) {
            try {
                listeners.get(i).mouseMoved(oldx,oldy,newx,newy);
            } catch(Exception e) {}
        }
    }
    
    public static final void handleMousePressed(int button, int x, int y) {
        int amount = listeners.size();
        for(int i=0;i<amount;i++) {
            try {
                listeners.get(i).mousePressed(button,x,y);
            } catch(Exception e) {}
        }
    }
    
    public static final void handleMouseReleased(int button, int x, int y) {
        int amount = listeners.size();
        for(int i=0;i<amount;i++) {
            try {
                listeners.get(i).mouseReleased(button,x,y);
            } catch(Exception e) {}
        }
    }
    
    public static final void handleMouseWheelMoved(int change) {
        int amount = listeners.size();
        for(int i=0;i<amount;i++) {
            try {
                listeners.get(i).mouseWheelMoved(change);
            } catch(Exception e) {}
        }
    }
}
