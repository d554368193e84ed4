package net.brarevel.fault.ui;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * Base for clickable widgets; position comes from Box and each subclass sets its own size.
 */
public abstract class UiElement
extends Box
{
    private String name;
    private String description;
    
    public UiElement(String a, String b, float c, float d) {
	this.name = a;
	this.description = b;
	setLocation(c, d);
    }
    
    public String getName() { return this.name; }
    public String getDescription() { return this.description; }
    
    public abstract void render(GameContainer a, Graphics b);
    /**
     * Called each update while the mouse is inside the element, with the mouse x and y.
     */
    public abstract void onHover(int a, int b);
    /**
     * Receives the button, then x, then y.
     */
    public abstract void onClick(int a, int b, int c);
}
