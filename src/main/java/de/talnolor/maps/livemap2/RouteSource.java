/*
 * Wraps either a train connection or a journey location and turns it into one map position for a
 * given time.
 */
package de.talnolor.maps.livemap2;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;

final class RouteSource {
    private ConnectionResult train;
    private Location2 journey;
    public RouteSource(Location2 journey) {
        this.journey = journey;
    }

    public RouteSource(ConnectionResult train) {
        this.train = train;
    }

    /**
     * Each constructor sets only one field, so the other stays null. A train is used first if set,
     * and with both null the result is null, which callers treat as nothing to show.
     */
    public GeoPoint findTrip(long t, int[] idx, boolean mllPosVersion) {
        if (null != train) {
            return train.searchConnections(t, idx, mllPosVersion);
        }
        if (null != journey) {
            return journey.toCoordinates();
        }
        return null;
    }
}
