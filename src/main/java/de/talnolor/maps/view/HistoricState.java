/*
 * Playback states of LiveMapHistoricControl: hidden, shown with only the on button, running.
 */
package de.talnolor.maps.view;

enum HistoricState {
    STATE_INVISIBLE,
    STATE_INITIAL,
    STATE_START_RUN;
}
