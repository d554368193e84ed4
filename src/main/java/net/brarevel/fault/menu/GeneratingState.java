/*
 * Builds a fresh world with a random seed when the state is entered. While the generator works it
 * shows the generator's status text and a loading animation. It moves to the game state once the
 * generator no longer reports that it is generating.
 */
package net.brarevel.fault.menu;

import net.brarevel.fault.Display;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.ui.Fonts;
import net.brarevel.fault.ui.Loader;
import net.brarevel.fault.world.WorldGenerator;
import net.brarevel.ge.state.BasicState;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * Used to generate the world map
 */
public class GeneratingState extends BasicState {
    private WorldGenerator generator;

    public GeneratingState(String name) {
        super(name);
    }

    @Override
    public void init() {
        generator = new WorldGenerator();
    }

    @Override
    public void onLeave() {

    }

    @Override
    public void onLoad() {
        // Math.round of a value in [0, 999999999) gives the seed; 2500 and 1000 are passed
        // unchanged.
        generator.generate(Math.round(Math.random() * 999999999.0), 2500, 1000);
    }

    @Override
    public void render(GameContainer container, Graphics graphics) {
        //Number of tiles needed to cover the screen
        int xTiles = Display.screenWidth / Tiles.tileSize + 1;
        int yTiles = Display.screenHeight / Tiles.tileSize + 1;

        //Draw the background
        for (int x = 0; x < xTiles; x++) {
            for (int y = 0; y < yTiles; y++) {
                Tiles.registry[Tiles.defaultTile].draw(x, y);
            }
        }

        //Draw the status text
        String desc = generator.getStatus();
        float scale = 1.6f;
        Fonts.drawText(desc, Display.screenWidth / 2 - Fonts.getTextWidth(0, desc, scale, 1) / 2, Display.screenHeight / 2 - 6, scale, Color.white);

        Loader.drawLoading(Display.screenWidth - 95, Display.screenHeight - 40);
    }

    @Override
    public void update(GameContainer container, int delta) {
        // Advances the loading animation by the frame time.
        Loader.tick(delta);

        // Polled every frame: the first update that sees generation finished restarts the level
        // from the new map and switches to game, with no transition.
        if (!generator.isGenerating()) {
            GameWorld.restartLevel(0, true);
            goTo("game");
        }
    }
}
