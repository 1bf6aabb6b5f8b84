package de.talnolor.maps;

public class LiveMapItem {
}
