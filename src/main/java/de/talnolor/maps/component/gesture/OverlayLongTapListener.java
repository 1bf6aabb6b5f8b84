package de.talnolor.maps.component.gesture;

import de.talnolor.maps.overlays.Overlay;

/**
 * Told of a long tap on a map overlay or a tap on its info bubble.
 *
 * @return true if the event was consumed
 */
public interface OverlayLongTapListener {
    boolean onLongTap(Overlay overlay);
}
