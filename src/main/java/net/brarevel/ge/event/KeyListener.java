/*
 * Callbacks KeyHandler invokes with the key code and character on press and release.
 */
package net.brarevel.ge.event;

public interface KeyListener {
    void keyPressed(int key, char c);
    void keyReleased(int key, char c);
}
