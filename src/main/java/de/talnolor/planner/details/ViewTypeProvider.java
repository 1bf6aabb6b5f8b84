/*
 * Lets a row model tell the list adapter which layout type it needs.
 */
package de.talnolor.planner.details;

public interface ViewTypeProvider {

    int getViewType();
}
