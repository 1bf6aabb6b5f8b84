/*
 * Callback fired when the top edge of the label column is tapped.
 */
package de.talnolor.ui.planner.matrix;

public interface OnStartEdgeTapListener {
    void onStartEdgeTap();
}
