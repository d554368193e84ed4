/*
 * Draws an inventory slot whose icon grows while hovered and shrinks otherwise, with the item
 * count drawn at the icon's lower right. The hover flag is cleared after each render, so onHover
 * must be reported every frame to keep the slot enlarged.
 */
package net.brarevel.fault.ui;

import net.brarevel.fault.Engine;
import net.brarevel.fault.placement.Tiles;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

public class InventorySlot
extends UiElement
{
    public int slot;
    public int count = 0;
    public Image icon;
    private float scale;
    private boolean hovered;
    
    private static final Color overlayColor = new Color(0.0F, 0.0F, 0.0F, 0.5F);
    
    public InventorySlot(int slot, Image icon, float x, float y) {
	super("inv", null, x, y);
	this.slot = slot;
	this.icon = icon;
	super.setDimension(Tiles.tileSize, Tiles.tileSize);
    }
    
    @Override
    public void render(GameContainer container, Graphics g) {
	if (this.hovered) {
	    // Scale moves 0.07 per delta unit, so growing from 0.7 to 1.5 takes about 12 units.
	    if (this.scale < 1.5F)
		this.scale += 0.07F * Engine.getDeltaTime();
	} else if (this.scale > 0.7F)
	    this.scale -= 0.07F * Engine.getDeltaTime();
	
	if (this.scale > 1.5F)
	    this.scale = 1.5F;
	else if (this.scale < 0.7F)
	    this.scale = 0.7F;
	
	g.setColor(InventorySlot.overlayColor);
	g.fillRect(getX(), getY(), getWidth(), getHeight());
	
	String countText = this.count + "";
	float scaledWidth = getWidth() * this.scale;
	float scaledHeight = getHeight() * this.scale;
	// The offset keeps the scaled icon centred. At scale 0.7 and width 40, offX is 6.
	float offX = getWidth() * ((1F - this.scale) / 2F);
	float offY = getHeight() * ((1F - this.scale) / 2F);
	
	float drawX = getX() + offX;
	float drawY = getY() + offY;
	if (this.icon != null)
	    this.icon.draw(drawX, drawY, scaledWidth, scaledHeight);
	
	// Right-aligns the count against the scaled icon's bottom-right corner, using the fixed-cell
	// width estimate and a 1-pixel inset.
	Fonts.drawText(0, countText,
	    drawX + scaledWidth + this.scale -
		Fonts.getTextWidth(0, countText, 1.3F, 1) - 1,
	    drawY + scaledHeight + this.scale -
		Fonts.getTextHeight(0, countText, 1.3F) - 1,
	    1.3F);
	// Clearing here makes hover last one frame unless it is reported again.
	this.hovered = false;
    }
    @Override
    public void onHover(int x, int y) { this.hovered = true; }
    @Override
    public void onClick(int button, int x, int y) {}
}
