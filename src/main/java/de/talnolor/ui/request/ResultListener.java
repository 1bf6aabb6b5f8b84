package de.talnolor.ui.request;

import de.talnolor.data.Location2;

/**
 * Receives one chosen location; mode selects which request field it fills.
 */
public interface ResultListener {
    /**
     * @param result passes the result value for the request
     * @param mode   query mode
     */
    void onResult(Location2 result, int mode);
}
