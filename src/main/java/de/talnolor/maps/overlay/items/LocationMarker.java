/*
 * Shows one MapMarker as a single Google marker through BaseMarker's proxy state. The position and
 * title come from the marker's point, and the z-index from its priority. Highlighting swaps in an
 * icon built by MarkerIconUtils and raises the z-index by 487. Unhighlighting restores the
 * marker's own bitmap or resource icon and its priority.
 */
package de.talnolor.maps.overlay.items;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

import de.talnolor.maps.MapItem;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.livemap2.InfoWindow;
import de.talnolor.maps.google.GoogleMapFragment;
import de.talnolor.utils.MarkerIconUtils;

/**
 * Wraps a google Marker showing a map marker location.
 */
public class LocationMarker extends BaseMarker {
    private final MapMarker location;

    public LocationMarker(@NonNull MapMarker location, BitmapDescriptor icon, @NonNull GoogleMapFragment mapDelegate) {
        this(location, icon, null, mapDelegate);
    }

    /**
     * A non-null marker is reused as the attached Google marker; the short constructor passes
     * null, so addToMap creates one.
     */
    public LocationMarker(@NonNull MapMarker location, BitmapDescriptor icon, Marker marker, @NonNull GoogleMapFragment mapDelegate) {
        super(icon, marker, mapDelegate, location.getPoint().toCoordinates(), location.getPoint().getName(), true);
        this.location = location;
        this.setZIndex(location.getPriority());
    }

    @Override
    public MapMarker getLocation() {
        return location;
    }

    /**
     * Marks this item highlighted and switches between highlighted and normal icon.
     *
     * @param highlighted marks this item highlighted
     * @param c           context to use
     */
    @Override
    public void setHighlighted(boolean highlighted, Context c) {
        super.setHighlighted(highlighted, c);
        if (highlighted) {
            this.setIcon(MarkerIconUtils.createHighlightedIcon(c, location));
            // Adds to the current z-index, for example priority 10 becomes 497.
            this.setZIndex(this.getZIndex() + 487);
        } else {
            // The bitmap icon wins over the resource id; with neither set, the highlighted icon
            // stays shown.
            if (location.getIcon() != null) {
                this.setIcon(location.getIcon());
            } else if (location.getIconId() != 0) {
                this.setIconResource(location.getIconId());
            }
            this.setZIndex(location.getPriority());
        }
    }

    @Override
    public void setIconResource(int resourceId, Context c) {
    }

    @Override
    public MapItem getMap() {
        return null;
    }

    @Override
    public InfoWindow getIconProvider() {
        return null;
    }
}
