package net.brarevel.fault.callbacks;

import org.newdawn.slick.GameContainer;

public interface Updatable
{
    /**
     * The int argument is passed through unnamed; callers define its meaning.
     */
    public void update(GameContainer a, int b);
}
