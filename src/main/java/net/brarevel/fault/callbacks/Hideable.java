/*
 * Callback contract for an object that reacts when it is hidden.
 */
package net.brarevel.fault.callbacks;

public interface Hideable
{
    public void onHide();
}
