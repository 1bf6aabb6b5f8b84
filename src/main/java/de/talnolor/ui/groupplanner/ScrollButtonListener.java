/*
 * Receives the four scroll-button taps of a connection group.
 */
package de.talnolor.ui.groupplanner;

public interface ScrollButtonListener {

    void onEarlierClicked();

    void onLaterClicked();

    void onFirstClicked();

    void onLastClicked();

}
