/*
 * Draws a button from three sprite slices, with its name centred. Hover dims the tint until the
 * next render resets it to white.
 */
package net.brarevel.fault.ui;

import net.brarevel.fault.assets.GameImages;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class TextButton
extends UiElement
{
    private Color tint;
    
    public TextButton(String name, String description, float x, float y, float width) {
	super(name, description, x, y);
	super.setDimension(width, 22F);
    }
    
    @Override
    public void render(GameContainer container, Graphics g) {
	GameImages.getSpriteImage("button", 0, 0).draw(getX(), getY(), tint);
	GameImages.getSpriteImage("button", 1, 0).draw(getX()+3, getY(), getWidth()-6, getHeight(), tint);
	GameImages.getSpriteImage("button", 2, 0).draw(getEndX()-3, getY(), tint);
	// Centres by the fixed-cell width estimate. For width 100 and a text estimate of 40, text
	// starts 30 pixels in.
	float textX = getX() + (getHalfWidth() - Fonts.getTextWidth(0, getName(), 1.3F, 1) / 2);
	float textY = getY() + 6;
	Fonts.drawText(getName(), textX, textY, 1.3F, Color.white);
	// The grey hover tint persists only if onHover runs before the next render.
	this.tint = Color.white;
    }
    @Override
    public void onHover(int x, int y) {
	this.tint = Color.decode("0xcccccc");
    }
    @Override
    public void onClick(int button, int x, int y) {
    }
}
