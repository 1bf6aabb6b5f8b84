package de.talnolor.maps.component.gesture;

import de.talnolor.maps.overlays.Overlay;

/**
 * Told of a tap on a map overlay (marker): the marker click.
 *
 * @return true if the event was consumed
 */
public interface OverlayLongTapListener {
    boolean onLongTap(Overlay overlay);
}
