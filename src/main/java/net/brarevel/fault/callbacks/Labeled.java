/*
 * Joins the show, hide and update callbacks with a text label getter.
 */
package net.brarevel.fault.callbacks;

public interface Labeled
extends Showable, Hideable, Updatable
{
    public String getLabel();
}
