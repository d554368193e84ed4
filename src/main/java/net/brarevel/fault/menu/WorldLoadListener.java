/*
 * Drives the message screen while a current-format save loads. Its update copies WorldLoader's
 * status text into the message whenever one is set. Once loading is false, it sends the owning
 * load state to the game and clears menuOpen.
 */
package net.brarevel.fault.menu;

import net.brarevel.fault.GameWorld;
import net.brarevel.fault.callbacks.Labeled;
import net.brarevel.fault.save.WorldLoader;

import org.newdawn.slick.GameContainer;

class WorldLoadListener implements Labeled {
    final LoadGameState owner;

    WorldLoadListener(LoadGameState loadGameState) {
        owner = loadGameState;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void update(GameContainer container, int delta) {
        //show the loader's progress:
        if (WorldLoader.status != null) {
            MessageState.setMessage(WorldLoader.status);
        }

        if (!WorldLoader.loading) {
            owner.goTo("game");
            GameWorld.menuOpen = false;
        }
    }

    @Override
    public String getLabel() {
        return null;
    }
}
