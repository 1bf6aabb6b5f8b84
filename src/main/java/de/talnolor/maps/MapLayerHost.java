package de.talnolor.maps;

public interface MapLayerHost {
}
