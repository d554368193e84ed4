package net.brarevel.fault.ui;

/**
 * Notified by UiManager on press and on a release over the same element.
 */
public interface ElementListener
{
    public void onElementPressed(UiElement a);
    public void onElementReleased(UiElement a);
}
