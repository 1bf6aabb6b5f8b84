package de.talnolor.ui.draganddrop.adapter;

import de.talnolor.data.Location2;

/**
 * Provides {@link Location2} to display it.
 */
public interface CurrentPositionProvider {

    /**
     * Returns the {@link Location2} to be displayed.
     * @return The Location2.
     */
    Location2 getLocation();
}
