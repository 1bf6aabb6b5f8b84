/*
 * Runs as a background loop that moves live map markers between fetches. For each entry in
 * owner.markers it asks the connection for its position at the reference time. Markers inside the
 * view whose product is enabled get a posted MarkerPositionUpdate; the rest get a
 * StaleMarkerRemoveTask. It then pauses for a time that depends on zoom and owner.timeOffset, and
 * a notify on this object ends the pause early.
 */
package de.talnolor.maps.livemap;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.pojo.LiveMapProduct;

import java.util.Iterator;
import java.util.Map;

class MarkerPositionLoop implements Runnable {
    final LiveMapController owner;

    private volatile boolean stopped;

    MarkerPositionLoop(LiveMapController mapFragment) {
        owner = mapFragment;
    }

    @Override
    public void run() {
        while (!stopped) {
            // The view area is always taken from the two positions here, never from the map config
            // box.
            if (owner.positions != null && owner.positions.length >= 2) {
                int minLatitude = Math.min(owner.positions[0].getLatitudeE6(), owner.positions[1].getLatitudeE6());
                int maxLatitude = Math.max(owner.positions[0].getLatitudeE6(), owner.positions[1].getLatitudeE6());
                int minLongitude = Math.min(owner.positions[0].getLongitudeE6(), owner.positions[1].getLongitudeE6());
                int maxLongitude = Math.max(owner.positions[0].getLongitudeE6(), owner.positions[1].getLongitudeE6());

                long referenceTime = (owner.referenceTime != null ? owner.referenceTime.getMillis() : new TalnolorDateTime()
                        .getMillis());

                Iterator<Map.Entry<String, MapItem>> iterator = owner.markers.entrySet().iterator();

                // A one-element array that searchConnections fills with the compass index; the
                // same array is used for every marker.
                int[] indexHolder = new int[] { 0 };
                while (iterator.hasNext() && !stopped) {
                    Map.Entry<String, MapItem> entry = iterator.next();
                    String refId = entry.getKey();
                    MapItem item = entry.getValue();
                    if (item == null) {
                        continue;
                    }

                    ConnectionResult con = item.getMap().getRoute();
                    if (refId == null) {
                        continue;
                    }

                    LiveMapProduct product = item.getMap().getProduct();

                    GeoPoint geoPoint = con.searchConnections(referenceTime, indexHolder, true);
                    int compassIndex = indexHolder[0];
                    // A disabled map also sends every marker to removal.
                    if (owner.isMapEnabled() && geoPoint.getLongitudeE6() >= minLongitude
                            && geoPoint.getLongitudeE6() <= maxLongitude && geoPoint.getLatitudeE6() >= minLatitude
                            && geoPoint.getLatitudeE6() <= maxLatitude && (product == null || product.getEnabled())) {
                        owner.handler.post(new MarkerPositionUpdate(this, item, geoPoint, compassIndex, con));
                    } else {
                        owner.handler.post(new StaleMarkerRemoveTask(this, con, refId));
                    }
                }
            }

            // From zoom 12 up the pause is 100 ms. Below, e.g. zoom 9 and timeOffset 1 give 1000 +
            // 250 * 2 = 1500 ms, and timeOffset 2 gives 750 ms; owner.timeOffset must be non-zero
            // here.
            long pause = 100;
            int i = (int) owner.zoom;
            if (i < 12) {
                pause = (1000 + 250 * (11 - Math.min(11, i))) / owner.timeOffset;
            }
            try {
                synchronized (this) {
                    // Checked under the monitor so a loop stopped before reaching this point does
                    // not wait again.
                    if (!this.stopped) {
                        this.wait(pause);
                    }
                }
            } catch (InterruptedException e) {
                // -- Ignore
            }
        }
    }

    /**
     * Each call starts a new thread running this same object.
     */
    public void start() {
        Thread workerThread = new Thread(this);
        workerThread.start();
    }

    public void stop() {
        this.stopped = true;
    }

}
