/*
 * Base for UI widgets: a Box with a name and a description. Subclasses draw themselves and respond
 * to hover and click callbacks.
 */
package net.brarevel.fault.ui;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public abstract class UiElement
extends Box
{
    private String name;
    private String description;
    
    public UiElement(String name, String description, float x, float y) {
	this.name = name;
	this.description = description;
	// Position is set through Box, so hit tests and bounds come from that class.
	setLocation(x, y);
    }
    
    public String getName() { return this.name; }
    public String getDescription() { return this.description; }
    
    public abstract void render(GameContainer container, Graphics g);
    public abstract void onHover(int x, int y);
    public abstract void onClick(int button, int x, int y);
}
