/*
 * Draws a hoverable button from three sprite slices, with an icon at the left and its name beside
 * it. Hover dims the tint for one frame, because render resets it to white.
 */
package net.brarevel.fault.ui;

import net.brarevel.fault.assets.GameImages;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

public class ImageButton
extends UiElement
{
    private Color tint;
    private Image icon;
    
    public ImageButton(Image icon, String name, String description, float x, float y, float width) {
	super(name, description, x, y);
	super.setDimension(width, 22F);
	this.icon = icon;
    }
    
    @Override
    public void render(GameContainer container, Graphics g) {
	GameImages.getSpriteImage("button", 0, 0).draw(getX(), getY(), tint);
	// The middle slice stretches over width-6, and the 3-pixel caps on each side fill the rest.
	GameImages.getSpriteImage("button", 1, 0).draw(getX()+3, getY(), getWidth()-6, getHeight(), tint);
	GameImages.getSpriteImage("button", 2, 0).draw(getEndX()-3, getY(), tint);
	// The 30-pixel text offset leaves room for the icon drawn at x+3.
	float textX = getX() + 30F;
	float textY = getY() + 6F;
	Fonts.drawText(getName(), textX, textY, 1.3F, Color.white);
	this.icon.draw((int) (getX()+3F), (int) (getY()+1.5F));
	// Resetting after drawing means the grey tint lasts only if onHover runs again before the next
	// render.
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
