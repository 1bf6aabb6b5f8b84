package de.talnolor.ui;

/**
 * Called on touch down and when the touch ends (up or cancel), then with the slide distance
 * since touch down.
 */
public interface SlideListener {
    /**
     * 1 with zero distances on touch down, 2 on up or cancel.
     */
    void onSlide(int touchState, float slideX, float slideY);
}
