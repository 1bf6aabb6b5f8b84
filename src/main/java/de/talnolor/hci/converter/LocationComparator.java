/*
 * Orders locations by ascending zone id for HciLocationConverter.sortLocations.
 */
package de.talnolor.hci.converter;

import de.talnolor.data.Location2;

import java.util.Comparator;

/**
 * Location comparator
 */
class LocationComparator implements Comparator<Location2> {

    final HciLocationConverter converter;

    LocationComparator(HciLocationConverter converter) {
        this.converter = converter;
    }

    @Override
    public int compare(Location2 l1, Location2 l2) {
        return compareLocations(l1, l2);
    }

    public int compareLocations(Location2 l1, Location2 l2) {
        // Example: zone ids 3 and 7 give -4, so l1 sorts first.
        return l1.getZoneId() - l2.getZoneId();
    }
}
