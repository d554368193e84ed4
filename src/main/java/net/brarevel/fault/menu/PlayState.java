/*
 * Runs the in-game screen: render draws the background layer and then the world over it, and
 * update handles the free-camera key before advancing the world. Entering the state clears input
 * records, registers it as the tile-change listener, resets the background time and turns on every
 * pause-menu button. Leaving unregisters it, and mouse-wheel movement changes the selected slot by
 * the wheel direction.
 */
package net.brarevel.fault.menu;

import net.brarevel.fault.Engine;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.placement.CursorPlacer;
import net.brarevel.fault.placement.TileListener;
import net.brarevel.fault.world.background.BackgroundLayer;
import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.StateHandler;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class PlayState extends BasicState implements TileListener {
    private StateHandler stateHandler;

    public PlayState(String name) {
        super(name);
    }

    @Override
    public void init() {
        stateHandler = new StateHandler();
        // Holds the pause menu state under the name paused.
        stateHandler.addState(new PauseMenuState("paused"));
    }

    @Override
    public void render(GameContainer container, Graphics graphics) {
        BackgroundLayer.render(container, graphics);
        GameWorld.render(container, graphics);
    }

    @Override
    public void update(GameContainer container, int delta) {
        // Pressing C toggles the free camera; isKeyPressed fires once per press.
        if (container.getInput().isKeyPressed(Input.KEY_C)) {
            GameWorld.setFreeCamera(!GameWorld.freeCamera);
        }

        GameWorld.update(container, delta);
    }

    @Override
    public void onLeave() {
        CursorPlacer.clearListener();
    }

    @Override
    public void onLoad() {
        Engine.clearInputRecords();

        //Make sure to enable the listener
        CursorPlacer.setListener(this);

        //Reset the time
        BackgroundLayer.time = 14 * 60 * 1000;

        // These are static flags on PauseMenuState, set back to true each time play begins.
        PauseMenuState.showSave = true;
        PauseMenuState.showLoad = true;
        PauseMenuState.showExit = true;
        PauseMenuState.showResume = true;
    }

    @Override
    public void onTileChanged(int tx, int ty, int id, boolean fore) {

    }

    @Override
    public void mouseWheelMoved(int dir) {
        GameWorld.changeSlot(dir);
    }
}
