package de.talnolor.maps.component.gesture;

import de.talnolor.maps.overlays.Overlay;

/**
 * Told of a tap on the info bubble of a selected map overlay (marker).
 */
public interface OverlayTapListener {
    void onTap(Overlay overlay);
}
