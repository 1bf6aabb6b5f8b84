/*
 * Sorts Location2 objects by their distance from a fixed reference point, nearest first, using the
 * whole-meter distances from GeoUtils.distanceMeters.
 */
package de.talnolor.utils;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;

import java.util.Comparator;

/**
 * Compares distances from locations to a reference point.
 */
public class DistanceComparator implements Comparator {

    private final GeoPoint reference;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareDistance((Location2) lhs, (Location2) rhs);
    }

    public DistanceComparator(GeoPoint reference) {
        this.reference = reference;
    }

    public int compareDistance(Location2 lhs, Location2 rhs) {
        int diff1 = Math.abs(GeoUtils.distanceMeters(reference, lhs.toCoordinates()));
        int diff2 = Math.abs(GeoUtils.distanceMeters(reference, rhs.toCoordinates()));
        // Distances are truncated to meters and cannot exceed half a great circle of the sphere,
        // so the subtraction cannot overflow; locations within the same meter compare equal.
        return diff1 - diff2;
    }
}
