package de.talnolor.ui.planner.details;

import de.talnolor.data.Connection2;

/**
 * Listener for a selected connection.
 */
public interface ConnectionSelectListener {

    /**
     * Called with the connection the user selected.
     */
    void onConnectionSelected(Connection2 connection);

}
