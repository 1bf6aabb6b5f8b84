package de.talnolor.maps.tiles;

public class CacheConfig {
}
