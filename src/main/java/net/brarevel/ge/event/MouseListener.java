/*
 * Callbacks MouseHandler invokes: moves and drags carry old and new positions, presses and
 * releases carry the button and position.
 */
package net.brarevel.ge.event;

public interface MouseListener {
    void mouseMoved(int oldx, int oldy, int newx, int newy);
    void mouseDragged(int oldx, int oldy, int newx, int newy);
    void mousePressed(int button, int x, int y);
    void mouseReleased(int button, int x, int y);
    void mouseWheelMoved(int change);
}
