/*
 * Orders connection requests by the distance from their start location to one fixed location,
 * nearest first; NearbyDeparturesAdapter uses it to sort nearby favourites.
 */
package de.talnolor.home.pager;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.location2.LocationFix;
import de.talnolor.utils.GeoUtils;

import java.util.Comparator;

class DistanceComparator implements Comparator {

    final NearbyDeparturesAdapter adapter;
    final LocationFix location;

    DistanceComparator(NearbyDeparturesAdapter nearbyDeparturesAdapter, LocationFix loc) {
        this.adapter = nearbyDeparturesAdapter;
        this.location = loc;
    }

    @Override
    public int compare(Object a, Object b) {
        // This is a raw Comparator and both arguments are cast, so the sorted list must hold only
        // ConnectionRequest objects.
        return compareByDistance((ConnectionRequest) a, (ConnectionRequest) b);
    }

    public int compareByDistance(ConnectionRequest ca, ConnectionRequest cb) {
        // The result is negative when ca is nearer: starts 200 and 500 away give 200 - 500 = -300,
        // so ca sorts first.
        return GeoUtils.distanceMeters(ca.getStartLocation().toCoordinates(), location.getLatLon())
                - GeoUtils.distanceMeters(cb.getStartLocation().toCoordinates(), location.getLatLon());
    }
}
