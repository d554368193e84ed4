/*
 * Draws a block-type slot whose tile sprite grows while the mouse hovers and shrinks back
 * otherwise. The hover flag is set by onHover and cleared at the end of each render, so the slot
 * keeps growing only while hover is reported before every render.
 */
package net.brarevel.fault.ui;

import net.brarevel.fault.Engine;
import net.brarevel.fault.placement.Tile;
import net.brarevel.fault.placement.Tiles;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class BlockSlot
extends UiElement
{
    public int block;
    private float scale;
    private boolean hovered;
    
    private static final Color overlayColor = new Color(0.0F, 0.0F, 0.0F, 0.5F);
    
    public BlockSlot(int block, float x, float y) {
	super("block", null, x, y);
	this.block = block;
	super.setDimension(Tiles.tileSize, Tiles.tileSize);
    }
    
    @Override
    public void render(GameContainer container, Graphics g) {
	// Scale starts at 0 and moves by 0.004375 per delta unit, rising toward 1.5 while hovered and
	// falling toward 0.7 otherwise.
	if (this.hovered) {
	    if (this.scale < 1.5F)
		this.scale += 0.004375F * Engine.getDeltaTime();
	} else if (this.scale > 0.7F)
	    this.scale -= 0.004375F * Engine.getDeltaTime();
	
	// Clamping stops overshoot from a large delta and lifts the initial 0 to 0.7 on the first
	// frame.
	if (this.scale > 1.5F)
	    this.scale = 1.5F;
	else if (this.scale < 0.7F)
	    this.scale = 0.7F;
	
	g.setColor(BlockSlot.overlayColor);
	g.fillRect(getX(), getY(), getWidth(), getHeight());
	
	float scaledWidth = getWidth() * this.scale;
	float scaledHeight = getHeight() * this.scale;
	// A negative offset centres an enlarged sprite. With width 40 and scale 1.5, offX is -10, so
	// the 60-pixel sprite overhangs each side by 10.
	float offX = getWidth() * ((1F - this.scale) / 2F);
	float offY = getHeight() * ((1F - this.scale) / 2F);
	
	float drawX = getX() + offX;
	float drawY = getY() + offY;
	
	// The block value indexes Tiles.types directly, so it must lie within that array's bounds.
	Tile tile = Tiles.types[this.block];
	if (tile != null && tile.sprite != null)
	    tile.sprite.draw(drawX, drawY, scaledWidth, scaledHeight);
	this.hovered = false;
    }
    @Override
    public void onHover(int x, int y) { this.hovered = true; }
    @Override
    public void onClick(int button, int x, int y) {}
}
