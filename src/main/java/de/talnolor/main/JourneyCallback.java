/*
 * Callback receiving a selected date-time and a boolean named reach.
 */
package de.talnolor.main;

import de.talnolor.data.TalnolorDateTime;

public interface JourneyCallback {
    void onJourneySelected(TalnolorDateTime dateTime, boolean reach);
}
