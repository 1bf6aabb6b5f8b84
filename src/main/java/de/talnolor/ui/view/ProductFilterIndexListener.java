package de.talnolor.ui.view;

/**
 * Provides a means to listen for the changes in the filter.
 */
public interface ProductFilterIndexListener {
    /**
     * Called with the new filter mask.
     */
    void onIndexChanged(int newMask);
}
