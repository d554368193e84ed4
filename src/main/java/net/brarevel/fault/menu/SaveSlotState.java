/*
 * Save-slot picker: on each load it lists ten slots, marking a missing save as empty, or as old
 * when a legacy file exists, plus a Back button. Releasing a slot creates a GameSaver for that
 * slot name and hands control to the message state with a loading bar and a SavingScreen callback,
 * which returns to the game once saving ends.
 */
package net.brarevel.fault.menu;

import java.io.File;

import net.brarevel.fault.Display;
import net.brarevel.fault.GameConfig;
import net.brarevel.fault.slide.SlideOutTransition;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.save.GameSaver;
import net.brarevel.fault.save.LegacySaveLoader;
import net.brarevel.fault.ui.ElementListener;
import net.brarevel.fault.ui.Fonts;
import net.brarevel.fault.ui.ImageButton;
import net.brarevel.fault.ui.TextButton;
import net.brarevel.fault.ui.UiElement;
import net.brarevel.fault.ui.UiManager;
import net.brarevel.ge.state.BasicState;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class SaveSlotState extends BasicState implements ElementListener {
	private UiManager ui;
	private SlideOutTransition transition;
	private boolean showWorld;
	
	public SaveSlotState(String label, boolean showWorld) {
		super(label);
		this.showWorld = showWorld;
	}
	
	@Override
	public void init() {
		transition = new SlideOutTransition(this);
	}

	@Override
	public void render(GameContainer container, Graphics g) {
		if(showWorld) {
			int w = Display.screenWidth / Tiles.tileSize + 1;
			int h = Display.screenHeight / Tiles.tileSize + 1;
			
			for(int i = 0; i < w; i++) {
				for(int j = 0; j < h; j++) {
					Tiles.tileSprites[Tiles.currentTile].draw(i, j);
				}
			}
		}
		
		String title = "Save Game";
		float scale = 2;
		
		// The title sits 55 above the first slot button, so ui must already be filled by onLoad.
		Fonts.drawText(title, Display.screenWidth / 2 - Fonts.getTextWidth(0, title, scale, 1) / 2, ui.getElement(0).getY() - 55, scale, Color.white);
		
		ui.render(container, g);
	}

	@Override
	public void update(GameContainer container, int dt) {
		ui.update(container, dt);
	}

	@Override
	public void onLeave() {
		
	}

	@Override
	public void onLoad() {
		ui = new UiManager(this);
		float x, y;
		float w = 400;
		x = (Display.screenWidth / 2) - (w / 2);
		float pad = 30;
		int num = 10;
		// Layout leaves room for ten slots plus Back: on a 720-high screen y = (720 - 242 - 30) /
		// 2 = 224, so slots run from 224 to 494 and Back sits at 524.
		y = ((Display.screenHeight - (22 * (num + 1)) - pad) / 2);
		
		for(int i = 0; i < num; i++) {
			String status = "";
			File file = new File(GameConfig.savesFolder + "world" + i + ".sav");
			if(!file.exists()) {
				status = " - Empty";
				if(GameConfig.assetsPresent) {
					// Legacy files are numbered from one, so slot 0 checks save1.sav.
					file = new File(LegacySaveLoader.SAVES_FOLDER + "save" + (i + 1) + ".sav");
					if(file.exists()) {
						status = " - Old";
					}
				}
			}
				
			ui.addElement(new ImageButton(GameImages.getImage("floppy_icon"), "Save " + i + status, "world"+i, x, y + (i * pad), w));
		}
		
		ui.addElement(new TextButton("Back", "back", x, y + (num * pad), w));
	}

	@Override
	public void onElementPressed(UiElement element) {
	}

	@Override
	public void onElementReleased(UiElement element) {
		if(element.getDescription().equals("back")) {
			goTo("menu", transition);
		}else {
			// Every description other than back is a slot id such as "world3".
			new GameSaver(element.getDescription().trim());
			MessageState.showMessage("Saving game...", false, true, new SavingScreen(this));
			goTo("msg");
		}
	}
}
