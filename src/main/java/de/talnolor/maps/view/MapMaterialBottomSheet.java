package de.talnolor.maps.view;

public class MapMaterialBottomSheet {
}
