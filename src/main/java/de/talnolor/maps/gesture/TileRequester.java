package de.talnolor.maps.gesture;

public class TileRequester {
}
