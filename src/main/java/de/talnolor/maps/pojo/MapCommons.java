package de.talnolor.maps.pojo;

public class MapCommons {
}
