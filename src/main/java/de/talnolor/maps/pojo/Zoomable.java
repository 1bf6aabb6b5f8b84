package de.talnolor.maps.pojo;

public class Zoomable {
}
