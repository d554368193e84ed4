/*
 * Callback contract for an object that reacts when it is shown.
 */
package net.brarevel.fault.callbacks;

public interface Showable
{
    public void onShow();
}
