package net.brarevel.fault.ui;

import java.util.ArrayList;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class UiManager
{
    private ArrayList elements = new ArrayList();
    private ElementListener listener;
    private UiElement pressed;
    
    public UiManager(ElementListener listener) {
	this.listener = listener;
    }
    
    public void render(GameContainer container, Graphics g) {
	for (int i = 0; i < elements.size(); i++)
	    ((UiElement) elements.get(i)).render(container, g);
    }
    
    /**
     * Runs the hover pass, then the press pass, then the release pass, so an element hovered in
     * this tick can also be pressed in it.
     */
    public void update(GameContainer container, int delta) {
	Input in = container.getInput();
	int x = in.getMouseX();
	int y = in.getMouseY();
	UiElement el;
	
	/* Hovering is checked on every update, whether or not
	 * the mouse button is pressed. */
	for (int i = 0; i < elements.size(); i++) {
	    el = (UiElement) elements.get(i);
	    if (el.hitTest(x, y))
		el.onHover(x, y);
	}
	
	// Only the first element in list order that contains the mouse is pressed; overlapping
	// elements later in the list never get the click.
	if (in.isMousePressed(Input.MOUSE_LEFT_BUTTON))
	    /* Find and press the element if the user clicked.
	     * Note that it is possible to press an element and NOT release
	     * onto that element. */
	    for (int i = 0; i < elements.size(); i++) {
		el = (UiElement) elements.get(i);
		if (el.hitTest(x, y)) {
		    // onClick fires both on press and again on release, so an element sees two onClick
		    // calls per full click.
		    el.onClick(Input.MOUSE_LEFT_BUTTON, x, y);
		    pressed = el;
		    listener.onElementPressed(pressed);
		    break;
		}
	    }
	
	// Clearing pressed whenever the button is up means a release outside the pressed element drops
	// it without notifying the listener.
	if (!in.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)){
	    /* If the mouse button is not down, (has been released),
	     * and an element was previously pressed, click it again. */
	    if (pressed != null) {
		if (pressed.hitTest(x, y)) {
		    pressed.onClick(Input.MOUSE_LEFT_BUTTON, x, y);
		    listener.onElementReleased(pressed);
		}
	    }
	    pressed = null;
	}
    }
    
    public void addElement(UiElement element) {
	elements.add(element);
    }
    public UiElement getElement(int index) { return (UiElement) elements.get(index); }
    public void clear() { elements.clear(); }
}
