/*
 * Receives a tracker's outcome: reset on timeout, an accepted fix, or an error.
 */
package de.talnolor.location2;

public interface LocationListener2 {

    void onReset();

    void onLocationChanged(LocationFix location);

    void onLocationError(LocationError code);

}
