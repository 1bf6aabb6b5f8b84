package de.talnolor.ui;

/**
 * The four side values (padding or margins) a view had before they were offset, kept as a view
 * tag so that later offsets start again from these.
 */
final class SavedValues {
    final int left;
    final int top;
    final int right;
    final int bottom;

    SavedValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
