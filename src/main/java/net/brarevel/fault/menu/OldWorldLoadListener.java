/*
 * Drives the message screen while a legacy save loads. Its update copies the legacy loader's
 * status text into the message whenever one is set. Once the loading flag is false, it sends the
 * owning load state to the game and clears menuOpen.
 */
package net.brarevel.fault.menu;

import net.brarevel.fault.GameWorld;
import net.brarevel.fault.callbacks.Labeled;
import net.brarevel.fault.save.LegacySaveLoader;

import org.newdawn.slick.GameContainer;

class OldWorldLoadListener implements Labeled {
    final LoadGameState owner;

    OldWorldLoadListener(LoadGameState loadGameState) {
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
        if (LegacySaveLoader.status != null) {
            MessageState.setMessage(LegacySaveLoader.status);
        }

        if (!LegacySaveLoader.loading) {
            owner.goTo("game");
            GameWorld.menuOpen = false;
        }
    }

    @Override
    public String getLabel() {
        return null;
    }
}
