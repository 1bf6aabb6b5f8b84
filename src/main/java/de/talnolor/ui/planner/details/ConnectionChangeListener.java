package de.talnolor.ui.planner.details;

import de.talnolor.data.Connection2;

/**
 * Receives the connection a details page shows whenever the page's connection changes.
 */
public interface ConnectionChangeListener {
    void setMapConnection(Connection2 connection);
}
