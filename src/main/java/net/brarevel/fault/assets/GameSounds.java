/*
 * Loads four numbered footstep variants for each of five ground types, under keys such as grass1
 * to grass4. randomSound picks one of those variants at random by its suffix number.
 */
package net.brarevel.fault.assets;

import net.brarevel.ge.resources.SoundManager;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

public class GameSounds extends SoundManager {

    //Load the default sounds
    @Override
    public void loadSounds() {
        // A failed load stops the remaining adds and is only printed, so every later key stays
        // unregistered.
        try {
            //Steps
            add("dirt1", load("res/sounds/steps/dirt_1.ogg"));
            add("dirt2", load("res/sounds/steps/dirt_2.ogg"));
            add("dirt3", load("res/sounds/steps/dirt_3.ogg"));
            add("dirt4", load("res/sounds/steps/dirt_4.ogg"));

            add("grass1", load("res/sounds/steps/grass_1.ogg"));
            add("grass2", load("res/sounds/steps/grass_2.ogg"));
            add("grass3", load("res/sounds/steps/grass_3.ogg"));
            add("grass4", load("res/sounds/steps/grass_4.ogg"));

            add("sand1", load("res/sounds/steps/sand_1.ogg"));
            add("sand2", load("res/sounds/steps/sand_2.ogg"));
            add("sand3", load("res/sounds/steps/sand_3.ogg"));
            add("sand4", load("res/sounds/steps/sand_4.ogg"));

            add("stone1", load("res/sounds/steps/stone_1.ogg"));
            add("stone2", load("res/sounds/steps/stone_2.ogg"));
            add("stone3", load("res/sounds/steps/stone_3.ogg"));
            add("stone4", load("res/sounds/steps/stone_4.ogg"));

            add("wood1", load("res/sounds/steps/wood_1.ogg"));
            add("wood2", load("res/sounds/steps/wood_2.ogg"));
            add("wood3", load("res/sounds/steps/wood_3.ogg"));
            add("wood4", load("res/sounds/steps/wood_4.ogg"));
        } catch (SlickException e) {
            e.printStackTrace();
        }
    }

    //Picks one of the numbered variants of a sound, from 1 to count
    public static Sound randomSound(String variants, int count) {
        // Math.random() is in [0,1), so after the cast the suffix runs from 1 to count. With count
        // 4 and a random 0.8 the value is 4.2, truncated to 4, giving for example stone4. A count
        // of 0 always gives suffix 1.
        return get(variants + (int) (Math.random() * count + 1));
    }
}
