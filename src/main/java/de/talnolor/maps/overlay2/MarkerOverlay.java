package de.talnolor.maps.overlay2;

public class MarkerOverlay {
}
