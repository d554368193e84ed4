/*
 * Shows the credits screen. Each frame it covers the screen with the default tile and draws four
 * centred lines of text one under another. A single Back button returns to the menu through a
 * slide-out transition when released. The UI is built once in init, so init must run before render
 * or update.
 */
package net.brarevel.fault.menu;

import net.brarevel.fault.Display;
import net.brarevel.fault.slide.SlideOutTransition;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.ui.ElementListener;
import net.brarevel.fault.ui.Fonts;
import net.brarevel.fault.ui.TextButton;
import net.brarevel.fault.ui.UiElement;
import net.brarevel.fault.ui.UiManager;
import net.brarevel.ge.state.BasicState;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * Display credits
 */
public class CreditsState extends BasicState implements ElementListener {
    private UiManager ui;
    private SlideOutTransition effects;

    public CreditsState(String name) {
        super(name);
    }

    @Override
    public void init() {
        effects = new SlideOutTransition(this);

        ui = new UiManager(this);
        // Subtracting half of the 400-pixel width from the screen centre centres the button; it
        // sits 64 pixels above the bottom edge.
        ui.addElement(new TextButton("Back", "back", Display.screenWidth / 2 - 200, Display.screenHeight - 64, 400));
    }

    @Override
    public void onLeave() {

    }

    @Override
    public void onLoad() {

    }

    @Override
    public void render(GameContainer container, Graphics graphics) {
        //Number of tiles needed to cover the screen
        int xTiles = Display.screenWidth / Tiles.tileSize + 1;
        // The +1 covers the partial tile left when the screen size is not a multiple of the tile
        // size; for example 810 / 32 gives 25 full tiles, plus one.
        int yTiles = Display.screenHeight / Tiles.tileSize + 1;

        //Draw the background
        for (int x = 0; x < xTiles; x++) {
            for (int y = 0; y < yTiles; y++) {
                Tiles.registry[Tiles.defaultTile].draw(x, y);
            }
        }

        String text = "Game developed by NovaByte";

        float scale = 1.56f;
        // Unit of line spacing: the multipliers 0, 3.5, 5 and 6 put the lines at y 150, 213, 240
        // and 258.
        float space = 18;

        // Each line is centred by subtracting half its measured width, at the current scale, from
        // the screen centre.
        Fonts.drawText(text, Display.screenWidth / 2 - Fonts.getTextWidth(0, text, scale, 1) / 2, 150, scale, Color.white);

        text = "Special thanks to...";
        Fonts.drawText(text, Display.screenWidth / 2 - Fonts.getTextWidth(0, text, scale, 1) / 2, 150 + space * 3.5f, scale, Color.white);

        scale = 1;
        text = "PixelFox, Mira, BrightOak";
        Fonts.drawText(text, Display.screenWidth / 2 - Fonts.getTextWidth(0, text, scale, 1) / 2, 150 + space * 5f, scale, Color.white);

        text = "QuillZ, and Dad for donating!";
        Fonts.drawText(text, Display.screenWidth / 2 - Fonts.getTextWidth(0, text, scale, 1) / 2, 150 + space * 6f, scale, Color.white);

        //Draw the buttons
        ui.render(container, graphics);
    }

    @Override
    public void update(GameContainer container, int delta) {
        ui.update(container, delta);
    }

    @Override
    public void onElementPressed(UiElement element) {

    }

    @Override
    public void onElementReleased(UiElement element) {
        // The Back button is the only element, matched by its description back.
        if (element.getDescription().equals("back")) {
            goTo("menu", effects);
        }
    }
}
