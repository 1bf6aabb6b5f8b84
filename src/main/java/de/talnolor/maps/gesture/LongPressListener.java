package de.talnolor.maps.gesture;

public interface LongPressListener {
}
