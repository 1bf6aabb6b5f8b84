package de.talnolor.maps.overlay;

public interface OverlayItem {
}
