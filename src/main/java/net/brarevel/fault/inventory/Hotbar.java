/*
 * Keeps a ten-slot item bar and a block picker grid, all in static fields. The constructor
 * allocates the slots and builds both UI managers, so the static methods need a Hotbar built
 * first. Each update drops empty stacks and passes input to the selected item, or updates the open
 * overlay: the picker in level 0, the other manager elsewhere. Releasing a picker cell fills the
 * selected slot with an endless stack of that block and closes the overlay.
 */
package net.brarevel.fault.inventory;

import java.util.ArrayList;

import net.brarevel.fault.Display;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.ui.BlockSlot;
import net.brarevel.fault.ui.ElementListener;
import net.brarevel.fault.ui.InventorySlot;
import net.brarevel.fault.ui.UiElement;
import net.brarevel.fault.ui.UiManager;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class Hotbar implements ElementListener {
	public boolean inventoryOpen;
	public static int initialSlot = 3;
	
	private static UiManager inventoryGui;
	private static UiManager hotbarGui;
	private static Item[] slots;
	private static int selected = 0;
	private static Color overlayColor;
	/**
	 * slotCount sets both the bar length and the picker's row width, so changing it alters both.
	 */
	private static int slotCount = 10;
	
	public Hotbar() {
		slots = new Item[slotCount];
		clearSlots();
		hotbarGui = new UiManager(this);
		inventoryGui = new UiManager(this);
		overlayColor = new Color(0.0f,0.0f,0.0f,0.5f);
		
		// This single slot is the overlay content outside level 0.
		hotbarGui.addElement(new InventorySlot(0,Tiles.tileTypes[Tiles.stone].sprite,100,100));
		
		ArrayList<Integer> tileIds = new ArrayList<Integer>();
		tileIds.add(Tiles.dirt);
		tileIds.add(Tiles.grass);
		tileIds.add(Tiles.snowDirt);
		tileIds.add(Tiles.snow);
		tileIds.add(Tiles.stone);
		tileIds.add(Tiles.crackedStone);
		tileIds.add(Tiles.asphaltStone);
		tileIds.add(Tiles.street);
		tileIds.add(Tiles.streetEdge);
		tileIds.add(Tiles.gray);
		tileIds.add(Tiles.orange);
		tileIds.add(Tiles.yellow);
		tileIds.add(Tiles.rTile);
		tileIds.add(Tiles.lTile);
		tileIds.add(Tiles.dgray);
		tileIds.add(Tiles.purple);
		tileIds.add(Tiles.black);
		tileIds.add(Tiles.white);
		tileIds.add(Tiles.rw);
		tileIds.add(Tiles.rg);
		tileIds.add(Tiles.ig);
		tileIds.add(Tiles.rwr);
		tileIds.add(Tiles.wrw);
		tileIds.add(Tiles.rr);
		tileIds.add(Tiles.roof);
		tileIds.add(Tiles.roofOutline);
		tileIds.add(Tiles.chronafoilFlooring);
		tileIds.add(Tiles.chronafoil);
		tileIds.add(Tiles.spawnpoint);
		
		tileIds.add(Tiles.oreCoal);
		tileIds.add(Tiles.oreSilver);
		tileIds.add(Tiles.oreDiamond);
		tileIds.add(Tiles.oreGold);
		tileIds.add(Tiles.oreTitanium);
		tileIds.add(Tiles.oreCobalt);
		tileIds.add(Tiles.coatl);
		tileIds.add(Tiles.oreAutonium);
		tileIds.add(Tiles.oreGlassearth);
		tileIds.add(Tiles.iron);
		tileIds.add(Tiles.stoneSlabTop);
		tileIds.add(Tiles.stoneSlabBottom);
		tileIds.add(Tiles.oxidizedCoatl);
		tileIds.add(Tiles.chronafoilLadder);
		tileIds.add(Tiles.chronafoilSpike);
		tileIds.add(Tiles.tanSpike);
		tileIds.add(Tiles.redSpike);
		
		tileIds.add(Tiles.chronafoilTowerWall);
		tileIds.add(Tiles.chronafoilTowerTile1);
		tileIds.add(Tiles.chronafoilTowerTile2);
		tileIds.add(Tiles.chronafoilTowerDefault);
		tileIds.add(Tiles.chronafoilTowerLoadingLight);
		tileIds.add(Tiles.chronafoilTowerReactor);
		tileIds.add(Tiles.chronafoilTowerRedLights);
		tileIds.add(Tiles.chronafoilTowerGreenLights);
		tileIds.add(Tiles.chronafoilTowerBlueLights);
		tileIds.add(Tiles.chronafoilTowerComputer);
		tileIds.add(Tiles.bloodiedChronafoilTowerWall);
		tileIds.add(Tiles.bloodiedChronafoilTowerTile);
		tileIds.add(Tiles.mainframeCrystal);
		tileIds.add(Tiles.loadingScreenShard);
		tileIds.add(Tiles.synchronizedTile);
		tileIds.add(Tiles.headlights);
		tileIds.add(Tiles.nightSky);
		// Picker cells are a tile plus a 10-pixel gap, and startX centres ten columns. Example:
		// entry 23 lands at column 23 % 10 = 3, row 23 / 10 = 2.
		float cellWidth = Tiles.tileSize + 10;
		float cellHeight = Tiles.tileSize + 10;
		float startX = (Display.screenWidth / 2.0f) - (slotCount * cellWidth / 2);
		// With 63 entries, 63 / slotCount divides as integers to 6 before Math.round, so startY is
		// half of six cell heights above screen centre; it uses cellWidth, which equals
		// cellHeight.
		float startY = (Display.screenHeight / 2.0f) - (Math.round(tileIds.size() / slotCount) * cellWidth / 2);
		for(int i = 0; i < tileIds.size(); i++) {
			int gridY = i / slotCount;
			int gridX = i % slotCount;
			inventoryGui.addElement(new BlockSlot(tileIds.get(i),startX + gridX * cellWidth,startY + gridY * cellHeight));
		}
		
		tileIds.clear();
		
		tileIds = null;
	}
	
	/**
	 * Slots sit 40 pixels apart from x = 6, so slot 3 spans x 126 to 166; a left click inside a
	 * slot's box selects it here, in render.
	 */
	public void render(GameContainer gc, Graphics g) {
		int width = 40;
		int height = 40;
		int y = 6;
		int startX = 6;
		int extra = 4;
		
		int mouseX = gc.getInput().getMouseX();
		int mouseY = gc.getInput().getMouseY();
		boolean click = gc.getInput().isMousePressed(Input.MOUSE_LEFT_BUTTON);
		
		Box slotBox = new Box(width,height);
		
		for(int i = 0; i < slots.length; i++) {
			slotBox.setLocation(width * i + startX, y);
			if(click) {
				if(slotBox.hitTest(mouseX,mouseY)) {
					selected = i;
				}
			}
			GameImages.getImage("inv").draw(slotBox.getX(), slotBox.getY(), slotBox.getWidth(), slotBox.getHeight());
			if(slots[i] != null) {
				slots[i].draw(width * i + startX + 4, y + 4, Tiles.tileSize, Tiles.tileSize);
			}
		}
		
		// Draw selected slot:
		GameImages.getImage("inv").draw(width * selected + startX - extra, y - extra, width + (extra * 2), height + (extra * 2));
		// The selected item is drawn again over a frame grown by extra (4) pixels on each side, 48
		// by 48 in all.
		if(slots[selected] != null) {
			slots[selected].draw(width * selected + startX + 4 - extra, y + 4 - extra, Tiles.tileSize + (extra * 2), Tiles.tileSize + (extra * 2));
		}
		
		if(!inventoryOpen) return;
		
		g.setColor(overlayColor);
		g.fillRect(0, 0, Display.screenWidth, Display.screenHeight);
		
		if(GameWorld.levelIndex == 0) {
			inventoryGui.render(gc, g);
		} else {
			hotbarGui.render(gc, g);
		}
	}
	
	public void update(GameContainer gc, int delta) {
		// Empty stacks leave their slot.
		for(int i = 0; i < slotCount; i++) {
			if(slots[i] == null) continue;
			// Only a count of exactly 0 empties a slot; endless stacks at -1 stay.
			if(slots[i].remaining == 0) {
				slots[i] = null;
			}
		}
		
		Input input = gc.getInput();
		if(!inventoryOpen) {
			if(slots[selected] != null) {
				slots[selected].handleInput(input);
			}
			return;
		}
		
		if(GameWorld.levelIndex == 0) {
			inventoryGui.update(gc, delta);
		} else {
			hotbarGui.update(gc, delta);
		}
	}
	
	@Override
	public void onElementPressed(UiElement element) {
		
	}
	
	@Override
	public void onElementReleased(UiElement element) {
		// Picking a block replaces the selected slot's item with an endless stack (-1), reselects
		// it so onSelect runs, and closes the overlay.
		if(element.getName().equals("block")) {
			int id = ((BlockSlot)element).block;
			slots[selected] = new BlockItem(id,-1);
			selectSlot(selected);
			inventoryOpen = false;
		} else if(element.getName().equals("inv")) {
			
		}
	}
	
	public static void selectSlot(int slot) {
		selected = slot;
		if(slots[selected] != null) {
			slots[selected].onSelect();
		}
	}
	
	/**
	 * Both step methods wrap within 0 to 9; the literal 9 is the last index only while slotCount
	 * is 10. Example: previousSlot from 0 gives -1, which wraps to 9.
	 */
	public static void nextSlot() {
		selected++;
		if(selected >= slotCount) {
			selected = 0;
		} else if(selected < 0) {
			selected = 9;
		}
		selectSlot(selected);
	}
	
	public static void previousSlot() {
		selected--;
		if(selected >= slotCount) {
			selected = 0;
		} else if(selected < 0) {
			selected = 9;
		}
		selectSlot(selected);
	}
	
	public static void clearSlots() {
		// Selecting slot 0 first runs onSelect on whatever item sits there, before the slots are
		// emptied.
		selectSlot(0);
		for(int i = 0; i < slots.length; i++) {
			slots[i] = null;
		}
	}
	
	/**
	 * Fills the first empty slot from the left; returns false, leaving the item out, when all
	 * slots are taken.
	 */
	public static boolean addItem(Item item) {
		for(int i = 0; i < slots.length; i++) {
			if(slots[i] == null) {
				slots[i] = item;
				return true;
			}
		}
		return false;
	}
}
