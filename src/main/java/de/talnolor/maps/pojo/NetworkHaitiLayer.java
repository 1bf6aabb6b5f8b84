package de.talnolor.maps.pojo;

public class NetworkHaitiLayer {
}
