/*
 * Lists ten save slots and a Back button. Each slot is labelled by whether its file exists in the
 * saves folder, exists only as a legacy save, or is empty. Releasing a slot starts the matching
 * loader and hands over to the message state, whose listener enters the game when loading
 * finishes. The buttons are rebuilt in onLoad on every entry, so render and update need onLoad to
 * have run first.
 */
package net.brarevel.fault.menu;

import java.io.File;

import net.brarevel.fault.Display;
import net.brarevel.fault.GameConfig;
import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.slide.SlideOutTransition;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.save.LegacySaveLoader;
import net.brarevel.fault.save.WorldLoader;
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

/**
 * State where the user chooses a saved world to resume
 */
public class LoadGameState extends BasicState implements ElementListener {
    private UiManager ui;
    private SlideOutTransition effects;
    private boolean showBackdrop;

    public LoadGameState(String name, boolean showBackdrop) {
        super(name);
        this.showBackdrop = showBackdrop;
    }

    @Override
    public void init() {
        effects = new SlideOutTransition(this);
    }

    @Override
    public void render(GameContainer container, Graphics graphics) {
        if (showBackdrop) {
            //Number of tiles needed to cover the screen
            int xTiles = Display.screenWidth / Tiles.tileSize + 1;
            int yTiles = Display.screenHeight / Tiles.tileSize + 1;

            //Draw the background
            for (int x = 0; x < xTiles; x++) {
                for (int y = 0; y < yTiles; y++) {
                    Tiles.registry[Tiles.defaultTile].draw(x, y);
                }
            }
        }

        String title = "Load Game";
        float scale = 2;
        // The title sits 55 pixels above the first slot button, so it moves with the vertically
        // centred list.
        Fonts.drawText(title, Display.screenWidth / 2 - Fonts.getTextWidth(0, title, scale, 1) / 2, ui.getElement(0).getY() - 55, scale, Color.white);

        ui.render(container, graphics);
    }

    @Override
    public void update(GameContainer container, int delta) {
        ui.update(container, delta);
    }

    @Override
    public void onLeave() {

    }

    @Override
    public void onLoad() {
        ui = new UiManager(this);

        float width = 400;
        float x = Display.screenWidth / 2 - width / 2;
        float space = 30;
        int saves = 10;
        // Centres the eleven rows vertically: with a screen height of 600 this is (600 - 242 - 30)
        // / 2 = 164.
        float y = (Display.screenHeight - 22 * (saves + 1) - space) / 2;

        //Generate the save buttons:
        for (int i = 0; i < saves; i++) {
            //check if there is an old style save:
            String status = "";

            if (!(new File(GameConfig.savesFolder + "world" + i + ".sav").exists())) {
                status = " - Empty";

                // Slot i maps to the legacy file save(i+1).sav, so slot 0 checks save1.sav. The
                // legacy file is only checked when no current save exists.
                if (GameConfig.assetsPresent && new File(LegacySaveLoader.SAVES_FOLDER + "save" + (i + 1) + ".sav").exists()) {
                    status = " - Old";
                }
            }

            // The description is status + world + i, and the release handler parses it. Slot 3
            // gives world3 for a current save, or, with the leading space kept, - Oldworld3 or -
            // Emptyworld3.
            ui.addElement(new ImageButton(GameImages.getImage("floppy_icon"), "Save " + i + status, status + "world" + i, x, y + i * space, width));
        }

        //Back button
        ui.addElement(new TextButton("Back", "back", x, y + saves * space, width));
    }

    @Override
    public void onElementPressed(UiElement element) {

    }

    @Override
    public void onElementReleased(UiElement element) {
        if (element.getDescription().equals("back")) {
            goTo("menu", effects);
        } else if (element.getDescription().startsWith("world")) {
            // Only a current save's description begins with world. Constructing the loader is the
            // only call made here; WorldLoadListener then reads the loader's static status and
            // loading fields.
            new WorldLoader(element.getDescription().trim());

            //activate the loading state:
            MessageState.showMessage("Loading game...", false, true, new WorldLoadListener(this));
            goTo("msg");
        } else if (element.getDescription().contains("- Old")) {
            // For a description of space, - Oldworld2, removing - Oldworld leaves spaces and 2,
            // which trims to 2, so the legacy file is save3. An empty slot's description fits none
            // of the branches, so releasing it does nothing.
            String slotText = element.getDescription().replace("- Old" + "world", "").trim();

            //parse the slot number:
            int slot = Integer.parseInt(slotText);

            new LegacySaveLoader("save" + (slot + 1));

            //activate the loading state:
            MessageState.showMessage("Loading game...", false, true, new OldWorldLoadListener(this));
            goTo("msg");

        }
    }
}
