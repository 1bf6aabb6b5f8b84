package de.talnolor.ui;

/**
 * Called when the panel open/close state changes. The touch states are ignored.
 */
public interface StateListener {
    /**
     * 1 for closed, 2 for opened; the handler has already stored it.
     */
    void onStateChanged(int state);
}
