package de.talnolor.maps.pojo;

public class MapConfigurations {
}
