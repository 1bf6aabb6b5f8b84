/*
 * Receives the clamped index of a column tapped in the matrix.
 */
package de.talnolor.ui.planner.matrix;

public interface OnColumnSelectListener {
    void onColumnSelected(int column);
}
