package de.talnolor.maps;

public class VehicleMarker {
}
