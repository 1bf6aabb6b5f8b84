package de.talnolor.maps.screen;

class MapCameraListener {
}
