package de.talnolor.maps.pojo;

import java.util.List;

/**
 * Root of a raw map configuration file: the list of configured maps.
 */
public class MapConfigurations {

    private List<Map> map;

    public List<Map> getMap() {
        return map;
    }
}
