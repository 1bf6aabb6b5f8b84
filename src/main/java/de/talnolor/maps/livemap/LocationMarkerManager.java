/*
 * Keeps up to two markers on a map: a highlighted marker for a chosen location and a marker for a
 * footwalk point. Both are added through mapController.addRouteOverlay; clearing passes the stored
 * location to mapController.selectLocation and drops the references. toggleLocationMarker
 * alternates between showing and clearing by whether selectedMarker is set.
 */
package de.talnolor.maps.livemap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MarkerType;
import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.view2.MapController;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.LocationDrawableProvider;

public class LocationMarkerManager {

    private Context context;
    private MapController mapController;
    private int markerDiameter;

    private Location2 location;
    private MapItem locationMarker;
    private MapItem selectedMarker;
    private Location2 footwalkLocation;
    private MapItem footwalkMarker;

    public LocationMarkerManager(@NonNull Context context, @NonNull MapController mapController) {
        this.context = context;
        this.mapController = mapController;

        Resources res = context.getResources();
        // Read once here and used to scale every location bitmap in showLocationMarker.
        markerDiameter = res.getDimensionPixelSize(R.dimen.haf_map_marker_default_diameter);


    }

    /**
     * Also resets selectedMarker, so any call to showLocationMarker also resets the toggle state,
     * and the next toggle shows a marker.
     */
    private void clearLocationMarker() {
        if (locationMarker != null) {
            locationMarker.setHighlighted(false, context);
            mapController.selectLocation(this.location);
            locationMarker = null;
            location = null;
            selectedMarker = null;
        }
    }

    private void clearFootwalkMarker() {
        if (footwalkMarker != null) {
            mapController.selectLocation(footwalkLocation);
            footwalkLocation = null;
            footwalkMarker = null;
        }
    }

    public MapItem showLocationMarker(Location2 location) {
        clearLocationMarker();

        // A null or pinned location leaves no marker, and the method then returns null because the
        // old marker was already cleared.
        if (location != null && !location.isPinned()) {
            LocationDrawableProvider provider = new LocationDrawableProvider(context, location);
            Bitmap image = provider.getLocationBitmap(14.0F);
            image = BitmapUtils.scaleBitmap(context, image, markerDiameter);
            MapMarker markerModel = new MapMarker(location, image, MarkerType.NORMAL);
            this.locationMarker = mapController.addRouteOverlay(markerModel);
            this.locationMarker.setHighlighted(true, context);

            this.location = location;
        }

        return this.locationMarker;
    }

    /**
     * Based on location, which is set only together with locationMarker.
     */
    public boolean hasLocationMarker() {
        return this.location != null;
    }

    public Location2 getLocation() {
        return this.location;
    }

    /**
     * Alternates between showing and clearing. On the showing call location must be non-null
     * and not pinned, because the returned marker is used directly. The clearing call returns
     * null.
     */
    public MapItem toggleLocationMarker(Location2 location) {
        if (selectedMarker == null) {
            selectedMarker = showLocationMarker(location);
            selectedMarker.setDraggable(true);
        } else {
            selectedMarker = showLocationMarker(null);
        }
        return selectedMarker;
    }

    /**
     * The argument is not used; the marker from the last toggle is returned.
     */
    public MapItem getSelectedMarker(Location2 location) {
        return selectedMarker;
    }

    public void showFootwalkSection(GeoPoint geoPoint) {
        if (geoPoint != null) {
            // The footwalk marker is created once and then only moved.
            if (footwalkMarker == null) {
                Resources res = context.getResources();
                int diameter = res.getDimensionPixelSize(R.dimen.haf_map_marker_start_marker_diameter);
                // A new location object is built for the point, with a fixed name and type 99;
                // isFootwalkLocation compares by identity, so only this object matches.
                footwalkLocation = new Location2("CURRENT_FOOTWALK_SECTION_DUMMY_LOCATION", geoPoint.getLongitudeE6(), geoPoint.getLatitudeE6());
                footwalkLocation.setType(99);
                MapMarker markerModel = new MapMarker(footwalkLocation, BitmapUtils.getScaledBitmap(context,
                        R.drawable.haf_prod_marker, diameter), MarkerType.NORMAL);
                footwalkMarker = mapController.addRouteOverlay(markerModel);
            } else {
                footwalkMarker.setPosition(geoPoint);
            }
        } else {
            // A null point clears the footwalk marker.
            clearFootwalkMarker();
        }
    }

    public boolean isFootwalkLocation(Location2 loc) {
        return footwalkLocation != null && footwalkLocation == loc;
    }
}
