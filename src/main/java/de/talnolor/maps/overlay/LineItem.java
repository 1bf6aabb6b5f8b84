package de.talnolor.maps.overlay;

public interface LineItem {
}
