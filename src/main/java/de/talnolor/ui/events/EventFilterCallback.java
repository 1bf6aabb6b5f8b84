/*
 * Receives the filter bar's label for the chosen group and its reset request.
 */
package de.talnolor.ui.events;

public interface EventFilterCallback {
    void onLabelChanged(String label);

    void onReset();
}
