/*
 * Receives the location fix that BoundsCamera requested and turns it into a camera update for the
 * callback. It centers on the device when the source is animated and the fix lies in the
 * configured viewport. Failing that, it centers on the source's only point, or else falls back to
 * BoundsCamera's bounds update of all points. Optional source values are then layered onto the
 * position before it is delivered.
 */
package de.talnolor.maps.target.camera;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import de.talnolor.data.GeoPoint;
import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.utils.MapMarkerBitmaps;

class LocationCameraListener implements LocationCallback
{

    /**
     * Camera whose source and createBoundsUpdate are read here; width and height are kept only for
     * that bounds fallback.
     */
    final BoundsCamera outer;
    final MapConfig config;
    final CameraCallback callback;
    final int width;
    final int height;

    LocationCameraListener(BoundsCamera outer, MapConfig config, CameraCallback callback, int w, int h)
    {
        this.outer = outer;
        this.config = config;
        this.callback = callback;
        this.width = w;
        this.height = h;
    }

    @Override
    public void onLocation(@Nullable LocationFix location)
    {
        CameraPosition.Builder builder = CameraPosition.builder();
        // Move focus to current device location, if we know it
        if (outer.source.isAnimated() && location != null && MapMarkerBitmaps.isInViewport(location.getLatLon(), config))
        {
            // Reached only when the fix is non-null and inside the viewport, so a missing fix
            // always drops to the point logic below.
            GeoPoint gpl = location.getLatLon();
            LatLng position = new LatLng(gpl.getLatitude(), gpl.getLongitude());
            builder.target(position);
        }
        else
        {
            // Focus on the single point
            if (outer.source.getPoints() != null && outer.source.getPoints().length == 1)
            {
                // A source with exactly one point centers on it, for example when animation is off
                // or the device is outside the viewport.
                GeoPoint gpl = outer.source.getPoints()[0];
                LatLng position = new LatLng(gpl.getLatitude(), gpl.getLongitude());
                builder.target(position);
            }
            else
            {
                // Just add all points as focus points
                callback.onCameraReady(outer.createBoundsUpdate(width, height));
                // Return early because the bounds update carries its own framing; it may be null
                // when the source has no points.
                return;
            }
        }

        // Add specific zoom settings if defined
        if (outer.source.getMinZoom() != null)
        {
            // Each optional source value is applied only when non-null; otherwise the builder
            // keeps its defaults.
            builder.bearing(outer.source.getMinZoom());
        }
        if (outer.source.getMaxZoom() != null)
        {
            builder.tilt(outer.source.getMaxZoom());
        }
        if (outer.source.getZoom() != null)
        {
            builder.zoom(outer.source.getZoom());
        }
        // A target is always set when this line runs, since the only path without one returned
        // above.
        callback.onCameraReady(CameraUpdateFactory.newCameraPosition(builder.build()));
    }

}
