/*
 * Orders map markers by their distance from the station list's reference point, nearest first; the
 * station list sorts loaded results with it under the "DISTANCE" key.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.MapMarker;

import java.util.Comparator;

class DistanceComparator implements Comparator {

    final StationListFragment fragment;

    DistanceComparator(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDistance((MapMarker) o1, (MapMarker) o2);
    }

    public int compareDistance(MapMarker m1, MapMarker m2) {
        // Negative when m1 is nearer; both distances use the fragment's current reference point,
        // so the order changes when that point moves.
        return fragment.distanceOf(m1.getPoint()) - fragment.distanceOf(m2.getPoint());
    }
}
