/*
 * Receives notice when a UI element is pressed and released.
 */
package net.brarevel.fault.ui;

public interface ElementListener
{
    public void onElementPressed(UiElement element);
    public void onElementReleased(UiElement element);
}
