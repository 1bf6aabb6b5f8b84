package de.talnolor.maps.overlays;

public class MarkerLayer {
}
