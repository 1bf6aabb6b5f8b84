package de.talnolor.maps.screen;

class MapSettingsUntabbedScreen {
}
