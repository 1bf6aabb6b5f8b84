/*
 * Callback fired when the bottom edge of the label column is tapped.
 */
package de.talnolor.ui.planner.matrix;

public interface OnEndEdgeTapListener {
    void onEndEdgeTap();
}
