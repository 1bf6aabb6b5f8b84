package de.talnolor.maps.screen;

class MapUpdateRunnable {
}
