package net.brarevel.ge.event;

import java.util.ArrayList;

/**
 * Static listener registry; the constructor must run once first, and each construction resets the
 * list.
 */
public class MouseHandler {
    
    private static ArrayList<MouseListener> listeners;
    
    public MouseHandler() {
        listeners = new ArrayList<MouseListener>();
    }
    
    public static final void addListener(MouseListener listener) {
        listeners.add(listener);
    }
    
    public static final void removeListener(MouseListener listener) {
        listeners.remove(listener);
    }
    
    public static final void destroy() {
        listeners.clear();
    }
    
    public static final void handleMouseDragged(int oldx, int oldy, int newx, int newy) {
        // On an exception from any listener, the entire dispatch is retried from the start.
        try {
            int amount = listeners.size();
            for(int i=0;i<amount;i++) listeners.get(i).mouseDragged(oldx,oldy,newx,newy);
        } catch(Exception e) {
            // Earlier listeners see the event twice, and a listener that always throws recurses
            // without end.
            handleMouseDragged(oldx,oldy,newx,newy);
        }
    }
    
    public static final void handleMouseMoved(int oldx, int oldy, int newx, int newy) {
        try {
            int amount = listeners.size();
            for(int i=0;i<amount;i++) listeners.get(i).mouseMoved(oldx,oldy,newx,newy);
        } catch(Exception e) {
            handleMouseMoved(oldx,oldy,newx,newy);
        }
    }
    
    public static final void handleMousePressed(int button, int x, int y) {
        try {
            int amount = listeners.size();
            for(int i=0;i<amount;i++) listeners.get(i).mousePressed(button,x,y);
        } catch(Exception e) {
            handleMousePressed(button,x,y);
        }
    }
    
    public static final void handleMouseReleased(int button, int x, int y) {
        try {
            int amount = listeners.size();
            for(int i=0;i<amount;i++) listeners.get(i).mouseReleased(button,x,y);
        } catch(Exception e) {
            handleMouseReleased(button,x,y);
        }
    }
    
    public static final void handleMouseWheelMoved(int change) {
        try {
            int amount = listeners.size();
            for(int i=0;i<amount;i++) listeners.get(i).mouseWheelMoved(change);
        } catch(Exception e) {
            handleMouseWheelMoved(change);
        }
    }
}
