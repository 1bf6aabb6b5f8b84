/*
 * Receives the four display choices made in the station table options.
 */
package de.talnolor.location.stationtable;

public interface OptionsCallback {

    void onCountdownSelected();

    void onTimesSelected();

    void onLineSelected();

    void onChronoSelected();
}
