/*
 * Builds the camera update that frames the points of a MapOptions source. When the source is
 * animated or has exactly one point, it asks the location service for a device fix and lets
 * LocationCameraListener build the update later. Otherwise it fits a bounding box around all
 * points and passes it on at once. Only one location request is tracked, and each new asynchronous
 * call cancels the one still pending.
 */
package de.talnolor.maps.target.camera;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.request.CancelableRunnable;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.maps.Updatable;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.view2.MapOptions;

public class BoundsCamera implements CameraProvider
{

    MapOptions source;
    /**
     * Pending location request from the last asynchronous updateCamera call; it is replaced each
     * time that path runs.
     */
    private CancelableRunnable request;

    public BoundsCamera(@NonNull MapOptions source)
    {
        this.source = source;
    }

    @Override
    public void updateCamera(Context context, MapConfig config, int w, int h, @NonNull CameraCallback callback)
    {
        if (source.isAnimated() || (source.getPoints() != null && source.getPoints().length == 1))
        {
            // Cancel the earlier request so its listener cannot deliver an older camera update
            // after the new one.
            if (request != null)
            {
                request.cancel();
            }
            LocationCameraListener listener = new LocationCameraListener(this, config, callback, w, h);
            request = LocationServiceFactory.getService(context).requestLocation(listener);
        }
        else
        {
            // Synchronous path: the callback receives null when the source has no points, because
            // createBoundsUpdate only handles two or more.
            callback.onCameraReady(createBoundsUpdate(w, h));
        }
    }

    /**
     * Package-private so LocationCameraListener can reuse it as its fallback; returns null unless
     * there are at least two points.
     */
    CameraUpdate createBoundsUpdate(int w, int h)
    {
        if (source.getPoints() != null && source.getPoints().length > 1)
        {
            // Padding is 10% of the smaller map side; for example, a 1080 by 1920 map gives
            // min(108.0, 192.0), which is 108 pixels.
            int p = (int) Math.min(w * 0.1, h * 0.1);
            GeoPoint[] points = source.getPoints();
            // The integer extremes lie outside every valid degree range, so the first non-null
            // point replaces all four values; null entries are skipped.
            double minLatitude = Integer.MAX_VALUE;
            double minLongitude = Integer.MAX_VALUE;
            double maxLatitude = Integer.MIN_VALUE;
            double maxLongitude = Integer.MIN_VALUE;
            for (GeoPoint point : points)
            {
                if (point != null)
                {
                    minLatitude = Math.min(minLatitude, point.getLatitude());
                    minLongitude = Math.min(minLongitude, point.getLongitude());
                    maxLatitude = Math.max(maxLatitude, point.getLatitude());
                    maxLongitude = Math.max(maxLongitude, point.getLongitude());
                }
            }
            LatLng min = new LatLng(minLatitude, minLongitude);
            LatLng max = new LatLng(maxLatitude, maxLongitude);
            return CameraUpdateFactory.newLatLngBounds(new LatLngBounds(min, max), p);
        }

        return null;
    }

    @Override
    public boolean isAvailable()
    {
        // Availability follows only the source's interactive setting, not whether points exist.
        return source.isInteractive();
    }

    @Override
    public Updatable getMapMode()
    {
        return source.getOverlay();
    }

}
