package de.talnolor.maps.screen;

class SystemModeFragment {
}
