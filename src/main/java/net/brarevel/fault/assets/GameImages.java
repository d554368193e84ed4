/*
 * Registers every image and sprite sheet the game looks up by name, through the inherited addImage
 * and addSprite calls. loadImages adds single files. loadSprites adds the sheets and then cuts ten
 * named images out of the overlay sheet, so the overlay must be added before those cuts. The five
 * side images feed EdgeRenderer's static fields, which read them when that class is first
 * initialised, so sprite loading has to finish before then.
 */
package net.brarevel.fault.assets;

import net.brarevel.ge.resources.ImageManager;

import org.newdawn.slick.SlickException;

/**
 * Manager for the images and sprite sheets in the game
 */
public class GameImages extends ImageManager {

    //Load the required images
    @Override
    public void loadImages() {

        // One try covers all the adds. A SlickException on any file stops the rest of this method,
        // leaving every later name unregistered, and the error is only printed.
        try {
            addImage("pixel", "res/images/particle.png");
            addImage("inv", "res/images/gui/inv.png");

            //Load the splash logo
            addImage("splashLOGO", "res/logo/logo.png");
            addImage("splashBG", "res/logo/background.png");

            addImage("logo", "res/images/logo.png");

            // Same file as pixel under a second key; the back, door and floppy icons are likewise
            // each registered under two names.
            addImage("particle", "res/images/particle.png");

            addImage("back_ico", "res/images/gui/icons/back.png");
            addImage("exit_ico", "res/images/gui/icons/door.png");
            addImage("save_ico", "res/images/gui/icons/floppy.png");
            addImage("cloud", "res/images/misc/cloud.png");
            addImage("gradient", "res/images/misc/gradient.png");
            addImage("sky", "res/images/misc/sky.png");
            addImage("stars", "res/images/misc/stars.png");
            addImage("back_icon", "res/images/gui/icons/back.png");
            addImage("floppy_icon", "res/images/gui/icons/floppy.png");
            addImage("door_icon", "res/images/gui/icons/door.png");

        } catch (SlickException e) {
            e.printStackTrace();    //print an error
        }
    }

    //Loads all the sprite sheets
    @Override
    public void loadSprites() {
        try {
            addSprite("font_exp", "res/images/gui/fonts/exp.png", 10, 10);
            addSprite("font_default", "res/images/gui/fonts/default.png", 8, 9);
            addSprite("font_plain", "res/images/gui/fonts/plain.png", 8, 8);

            addSprite("button", "res/images/gui/button.png", 3, 22);

            //Load the other sprite sheets
            addSprite("terrain", "res/images/terrain.png", 16, 16);
            addSprite("misc", "res/images/misc/misc.png", 10, 10);
            addSprite("player", "res/images/entities/player.png", 36, 56);

            //The world overlay
            addSprite("overlay", "res/images/overlay.png", 16, 16);

            //Take the edge images out of the overlay
            addImage("side1", getSpriteImage("overlay", 0, 0));
            // With side1 above, the side images come from the overlay sheet with first index 0 to
            // 4 and second index 0. The cracks below use the same indices with 1 as the second
            // argument.
            addImage("side2", getSpriteImage("overlay", 1, 0));
            addImage("side3", getSpriteImage("overlay", 2, 0));
            addImage("side4", getSpriteImage("overlay", 3, 0));
            addImage("side5", getSpriteImage("overlay", 4, 0));

            //cracks
            addImage("crack1", getSpriteImage("overlay", 0, 1));
            addImage("crack2", getSpriteImage("overlay", 1, 1));
            addImage("crack3", getSpriteImage("overlay", 2, 1));
            addImage("crack4", getSpriteImage("overlay", 3, 1));
            addImage("crack5", getSpriteImage("overlay", 4, 1));
        } catch (SlickException e) {
            e.printStackTrace();
        }
    }
}
