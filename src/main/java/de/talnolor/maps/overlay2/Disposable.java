package de.talnolor.maps.overlay2;

/**
 * Implemented by overlays that own a map marker and must release it.
 */
public interface Disposable {

    /**
     * Removes the marker of this overlay (if present) and releases it.
     */
    void dispose();
}
