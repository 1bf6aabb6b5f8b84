/*
 * Orders settings tabs by ascending getOrder.
 */
package de.talnolor.maps.screen;

import java.util.Comparator;

class MapTabOrderComparator implements Comparator<MapSettingsTab> {
    @Override
    public int compare(MapSettingsTab tab, MapSettingsTab t1) {
        return this.compareByOrder(tab, t1);
    }

    public int compareByOrder(MapSettingsTab tab, MapSettingsTab t1) {
        // Integer.compare avoids overflow: subtracting 1 from the default Integer.MIN_VALUE would
        // wrap around to a positive number.
        return Integer.compare(tab.getOrder(), t1.getOrder());
    }
}
