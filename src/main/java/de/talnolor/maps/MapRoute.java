package de.talnolor.maps;

public class MapRoute {
}
