package de.talnolor.maps.location;

public interface MapStateListener {
}
