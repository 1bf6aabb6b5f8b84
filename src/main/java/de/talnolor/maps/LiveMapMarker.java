package de.talnolor.maps;

public class LiveMapMarker {
}
