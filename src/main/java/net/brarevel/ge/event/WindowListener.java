/*
 * Single callback that WindowHandler invokes once per close request.
 */
package net.brarevel.ge.event;

public interface WindowListener {
    void closeRequested();
}
