package de.talnolor.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.livemap2.InfoWindow;

/**
 * A map object.
 */
public interface MapItem {
    /**
     * Returns the map marker data shown by this item.
     *
     * @return map marker or null
     */
    MapMarker getLocation();

    /**
     * Sets the rotation angle applied to the icon as clockwise angle in degrees.
     *
     * @param rotation
     */
    void setRotation(float rotation);

    /**
     * Sets a new icon.
     *
     * @param resourceId resource id of the drawable
     */
    void setIconResource(int resourceId, Context c);

    /**
     * Sets a new icon.
     *
     * @param bm bitmap of the icon
     */
    void setIcon(Bitmap bm);

    /**
     * Sets a new position.
     *
     * @param newPosition new location
     */
    void setPosition(GeoPoint newPosition);

    /**
     * Marks item draggable by user.
     *
     * @param draggable enabled?
     */
    void setDraggable(boolean draggable);

    /**
     * Marks this item highlighted. Usually this means reordering it up to the foreground.
     *
     * @param highlighted marks this item highlighted
     * @param c context to use
     */
    void setHighlighted(boolean highlighted, Context c);

    /**
     * Returns this map item as de.talnolor.maps.MapItem
     *
     * @return map item
     */
    de.talnolor.maps.MapItem getMap();

    /**
     * Sets, if this item is visible on the map, or not.
     *
     * @param visible should this item be visible?
     */
    void setVisible(boolean visible);

    /**
     * Hides an InfoWindow, if it is open for this MapItem
     */
    void hideInfoWindow();

    /**
     * Sets this item as selected by the user.
     *
     * @param selected selection state
     */
    void setSelected(boolean selected);

    /**
     * Returns the icon provider for this map item.
     *
     * @return an InfoWindow instance or null, if no icon provider is set
     */
    InfoWindow getIconProvider();
}
