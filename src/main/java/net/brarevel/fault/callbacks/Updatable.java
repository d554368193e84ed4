/*
 * Callback contract for per-frame updates given the container and elapsed delta.
 */
package net.brarevel.fault.callbacks;

import org.newdawn.slick.GameContainer;

public interface Updatable
{
    public void update(GameContainer container, int delta);
}
