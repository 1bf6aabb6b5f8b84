/*
 * Splits the configured modes into map modes and list modes, keeps a selection index for each, and
 * records whether AR is offered. getModeIndex reproduces the AR, map, list order of the mode
 * toggle to turn a mode into a toggle position.
 */
package de.talnolor.maps.livemap;

import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.pojo.MapMode;

import java.util.ArrayList;
import java.util.List;

/**
 Identify mode types and accessor methods
 */

class MapModeList {

    /**
     * Map modes are those flagged as native map or satellite, or those with config keys or retina
     * config keys. A mode can also appear in listModes.
     */
    List<MapMode> modes;
    private List<MapMode> listModes;
    private boolean hasRealtime;
    private int selectedIndex;
    final MapModeChooser owner;
    private int selectedListIndex;

    MapModeList(MapModeChooser owner, MapConfig config) {
        this.owner = owner;
        this.modes = new ArrayList<>();
        this.listModes = new ArrayList<>();
        this.hasRealtime = false;
        this.selectedIndex = -1;
        // -1 means nothing is selected yet; the getters then fall back to the first entry.
        this.selectedListIndex = -1;

        hasRealtime = config.isAugmentedRealityEnabled();
        for (MapMode mode : config.getModes()) {
            if (Boolean.TRUE.equals(mode.getSystemModeMap()) || Boolean.TRUE.equals(mode.getSystemModeSatellite())
                    || !mode.getConfigKeys().isEmpty() || !mode.getRetinaConfigKeys().isEmpty()) {
                modes.add(mode);
            }
            if (Boolean.TRUE.equals(mode.getSystemModeList())) {
                listModes.add(mode);
            }
        }
    }

    boolean hasRealtime() {
        return hasRealtime;
    }

    boolean hasListModes() {
        return !listModes.isEmpty();
    }

    boolean hasMapModes() {
        return !modes.isEmpty();
    }

    /**
     * Returns the chosen list mode, else the first one, else null when there are no list modes.
     */
    MapMode getSelectedListMode() {
        if (selectedListIndex != -1) {
            return listModes.get(selectedListIndex);
        }
        return listModes.size() > 0 ? listModes.get(0) : null;
    }

    MapMode getSelectedMode() {
        if (selectedIndex != -1) {
            return modes.get(selectedIndex);
        }
        return modes.size() > 0 ? modes.get(0) : null;
    }

    /**
     Update internal structures
     @param mapMode The current map mode
     */
    void select(MapMode mapMode) {
        // Matching uses equals. A mode in both lists updates both indices; a null mode, or one
        // found in neither list, leaves the previous selection in place.
        if (mapMode != null) {
            if (modes.contains(mapMode)) {
                selectedIndex = modes.indexOf(mapMode);
            }
            if (listModes.contains(mapMode)) {
                selectedListIndex = listModes.indexOf(mapMode);
            }
        }
    }

    /**
     * Counts positions like setupModeToggle. For example, with AR enabled and both kinds present,
     * a map mode gives 1 and a list mode gives 2; without AR they give 0 and 1. Returns -1 for
     * null or for a mode in neither list.
     */
    int getModeIndex(MapMode mode) {
        if (mode == null) {
            return -1;
        }
        int index = 0;
        if (hasRealtime()) {
            index++;
        }
        if (hasMapModes()) {
            if (modes.contains(mode)) {
                return index;
            }
            index++;
        }
        if (hasListModes() && listModes.contains(mode)) {
            return index;
        }
        return -1;
    }
}
