package de.talnolor.utils;

import de.talnolor.location2.LocationFix;

/**
 * Orders locations by their distance from a position fix, nearest first.
 */
public class JourneyComparator extends DistanceComparator {

    public JourneyComparator(LocationFix fix) {
        super(fix.getLatLon());
    }
}
