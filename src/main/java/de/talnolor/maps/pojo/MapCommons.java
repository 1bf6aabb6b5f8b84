package de.talnolor.maps.pojo;

import java.util.List;

/**
 * Root of a raw common map definition file: the shared modes, layers, groups and boxes that the
 * map configurations refer to by id. Each list is null when the file leaves it out.
 */
public class MapCommons {

    private List<MapMode> modes;
    private List<HaitiLayer> haitiLayers;
    private List<LocationGroup> locationGroups;
    private List<LocationLayer> locationLayers;
    private List<BoundingBox> boundingBoxes;

    public List<MapMode> getModes() {
        return modes;
    }

    public List<HaitiLayer> getHaitiLayers() {
        return haitiLayers;
    }

    public List<LocationGroup> getLocationGroups() {
        return locationGroups;
    }

    public List<LocationLayer> getLocationLayers() {
        return locationLayers;
    }

    public List<BoundingBox> getBoundingBoxes() {
        return boundingBoxes;
    }
}
