/*
 * Resolves a clicked map coordinate to a location in the background. Before starting it reports a
 * plain coordinate location. It then picks the nearest stop shown within a square of snapDistance
 * pixels around the click, or, if there is none, resolves the coordinate through a blocking
 * lookup. Screen conversions are posted to the main thread and busy-waited on.
 */
package de.talnolor.maps;

import android.graphics.Point;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.location.lookup.LocationResolver;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.DistanceComparator;
import de.talnolor.utils.TextFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class SnapTask extends AsyncTask<Void, Void, Location2> {
    final LocationSnapper owner;
    private GeoPoint route;
    private boolean fromCache = false;

    public SnapTask(LocationSnapper owner, GeoPoint route) {
        super();
        this.owner = owner;
        this.route = route;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The name is the formatted coordinates, since nothing is resolved yet.
        Location2 locationSnapped = route.toLocation(0);
        locationSnapped.setName(TextFormatter.getCoordinatesText(owner.screen.getContext(), route));

        if (owner.listener != null) {
            owner.listener.onSnapped(locationSnapped);
        }
    }

    @Nullable
    protected Location2 resolveSnapPoint(Void... unused) {

        Location2 result;

        // first look for a stop shown on the map near the point
        Location2 snappedLocation = findNearestPoint(route);
        if (snappedLocation == null) {

            // nothing nearby on the map: resolve the coordinate itself
            LocationResolver geoPointResolver = new LocationResolver(owner.screen.getContext());

            Location2 resolved = geoPointResolver.locateBlocking(route, 0);
            // Checked right after the blocking lookup, so a cancelled snap skips building a
            // result.
            if (isCancelled()) {
                return null;
            }

            // The result keeps the clicked coordinate and takes only the name from the lookup.
            result = route.toLocation(2);
            result.setName(resolved.getName());
        } else {
            result = snappedLocation;
            // Reported to the listener as isCached.
            fromCache = true;
        }

        if (isCancelled()) {
            return null;
        }

        return result;
    }

    @Nullable
    private Location2 findNearestPoint(GeoPoint mapPosition) {
        Point screenStart = new Point();

        AtomicBoolean done = new AtomicBoolean(false);
        ContextUtils.runOnMainThread(new SnapQueryRunnable(this, mapPosition, screenStart, done));
        // Busy-waits on this background thread until the main thread has filled screenStart.
        while (!done.get()) {
            // Wait.
        }

        // Two corners of a square: with snapDistance 20 and a click at (100, 50), they are (80,
        // 30) and (120, 70).
        Point[] booleanBox = new Point[]{
                new Point(screenStart.x - owner.snapDistance, screenStart.y - owner.snapDistance),
                new Point(screenStart.x + owner.snapDistance, screenStart.y + owner.snapDistance)
        };

        List<GeoPoint> box = new ArrayList<>(booleanBox.length);
        // The same flag is reused for the second round trip, so it is reset first.
        done.set(false);
        ContextUtils.runOnMainThread(new SnapPointsRunnable(this, booleanBox, box, done));

        while (!done.get()) {
            // Wait.
        }

        // Null conversions are dropped before the bounds query.
        box.removeAll(Collections.singleton(null));
        GeoPoint[] points = new GeoPoint[box.size()];
        box.toArray(points);

        List<Location2> pois = owner.screen.getStopsInBounds(points);
        if (pois.isEmpty()) {
            return null;
        }
        // The minimum under a DistanceComparator built on the clicked position.
        return Collections.min(pois, new DistanceComparator(mapPosition));
    }

    @Override
    protected Location2 doInBackground(Void... params) {
        return resolveSnapPoint(params);
    }

    @Override
    protected void onPostExecute(@Nullable Location2 location) {
        deliverResult(location);
    }

    protected void deliverResult(@Nullable Location2 result) {
        super.onPostExecute(result);

        // Null results are not reported.
        if (!isCancelled() && owner.listener != null) {
            if (result != null) {
                owner.listener.onSnappedUpdated(result, fromCache);
            }
        }
    }
}
