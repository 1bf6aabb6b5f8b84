package de.talnolor.maps.screen;

class CloseMapClickListener {
}
