package de.talnolor.maps.screen;

class LocationSearchMenuListener {
}
