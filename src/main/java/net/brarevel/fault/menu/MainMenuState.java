/*
 * Shows the main menu: the animated background, a slowly rocking logo and four buttons. Releasing
 * a button leads to the generating, load, message or credits state through a slide-in transition.
 * update advances the logo angle, then forwards the frame to the background and to the UI.
 */
package net.brarevel.fault.menu;

import net.brarevel.fault.Display;
import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.slide.SlideInTransition;
import net.brarevel.fault.ui.ElementListener;
import net.brarevel.fault.ui.Fonts;
import net.brarevel.fault.ui.TextButton;
import net.brarevel.fault.ui.UiElement;
import net.brarevel.fault.ui.UiManager;
import net.brarevel.fault.world.background.BackgroundLayer;
import net.brarevel.ge.state.BasicState;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

/**
 * The main menu for the game
 */
public class MainMenuState extends BasicState implements ElementListener {
  SlideInTransition effects;

  //The UI manager
  private UiManager ui;

  //The logo properties
  private float logoAngle;
  private boolean logoSpinningBack;
  /**
   * The logo swings between -2 and +2 degrees at 0.001 degrees per millisecond, so one full
   * 4-degree sweep takes about 4000 ms.
   */
  private float logoMaxAngle = 2;
  private float logoSpeed = 0.001f;

  public MainMenuState(String name) {
    super(name);
  }

  @Override
  public void init() {
    effects = new SlideInTransition(this);

    //Create the buttons
    float width = 400;
    float space = 25;

    float x = Display.screenWidth / 2 - width / 2;
    // Buttons start 100 pixels below the logo's height, which keeps them clear of the logo drawn
    // at y 50.
    float y = GameImages.getImage("logo").getHeight() + 100;

    //Add the UI elements
    ui = new UiManager(this);
    ui.addElement(new TextButton("New Game", "new", x, y, width));
    ui.addElement(new TextButton("Load Game", "load", x, y + space * 1, width));
    ui.addElement(new TextButton("Multiplayer", "mp", x, y + space * 2, width));
    ui.addElement(new TextButton("Credits", "credits", x, y + space * 3, width));
  }

  @Override
  public void render(GameContainer container, Graphics graphics) {
    BackgroundLayer.render(container, graphics);

    //Get the image
    Image logo = GameImages.getImage("logo");
    logo.setRotation(logoAngle);
    logo.draw(Display.screenWidth / 2 - logo.getWidth() / 2, 50);

    //Draw the version
    Fonts.drawText(0, "V0.1.7", 10, Display.screenHeight - 16, 1, 1, Color.white);

    //Let the ui draw itself
    ui.render(container, graphics);
  }

  @Override
  public void update(GameContainer container, int delta) {
    //Calculate the angle of the logo
    if (logoSpinningBack) {
      logoAngle -= logoSpeed * delta;
    } else {
      logoAngle += logoSpeed * delta;
    }

    // On reaching either bound the direction flips and the angle is clamped to that bound, so a
    // large delta cannot carry it past. For example, at 1.99 with delta 20 the angle reaches 2.01,
    // is set to 2, and starts back.
    if (Math.abs(logoAngle) >= logoMaxAngle) {
      logoSpinningBack = !logoSpinningBack;

      //Confirm we don't overshoot
      if (logoAngle > 0) {
        logoAngle = logoMaxAngle;
      } else {
        logoAngle = -logoMaxAngle;
      }
    }

    //Update the background
    BackgroundLayer.update(container, delta);

    //Update the ui
    ui.update(container, delta);
  }

  @Override
  public void onLeave() {

  }

  @Override
  public void onLoad() {
    //Set the time
    BackgroundLayer.setTimeOfDay(10 * 1000);
  }

  @Override
  public void onElementPressed(UiElement element) {

  }

  @Override
  public void onElementReleased(UiElement element) {
    if (element.getDescription().equals("new")) {
      goTo("generating", effects);
    } else if (element.getDescription().equals("load")) {
      goTo("load", effects);
    } else if (element.getDescription().equals("mp")) {
      // Multiplayer goes to the message state with ServerConnectScreen as the callback object that
      // drives it.
      MessageState.showMessage("Fetching server...", true, true, new ServerConnectScreen(this));
      goTo("msg", effects);
    } else if (element.getDescription().equals("credits")) {
      goTo("credits", effects);
    }
  }
}
