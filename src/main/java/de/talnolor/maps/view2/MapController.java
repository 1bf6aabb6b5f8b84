package de.talnolor.maps.view2;

import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.maps.MapMarker;

import de.talnolor.maps.MapTileSource;
import de.talnolor.maps.MapType;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.overlay.MapItem;

import java.util.List;

public interface MapController {

    /**
     * Select a map location by location.
     *
     * @param location The location.
     */
    void selectLocation(@NonNull Location2 location);

    /**
     * Select a route.
     *
     * @param connection The connection result.
     */
    void selectJourney(@NonNull ConnectionResult connection);

    /**
     * Move the camera.
     *
     * @param options map mode containing location(s), zoom etc.
     */
    void moveCamera(MapOptions options);

    /**
     * Set the map type.
     *
     * @param mapType The map type.
     */
    void setMapType(MapType mapType);

    /**
     * Add a map listener.
     *
     * @param listener The map listener.
     */
    void addMapListener(@NonNull AbstractMapLayer listener);

    /**
     * Set the selection listener.
     *
     * @param listener The map event listener carrying clicks.
     */
    void setSelectionListener(MapEventListener listener);

    /**
     * Enable or disable the location overlay.
     *
     * @param enabled true to enable the location overlay.
     */
    void setMyLocationEnabled(boolean enabled);

    /**
     * Add a tile overlay.
     *
     * @param overlay the tile source
     */
    void addTileOverlay(@NonNull MapTileSource overlay);

    /**
     * Returns the map as a support-library Fragment. Unlike the documented methods, it carries no
     * nullness annotation.
     */
    Fragment getFragment();

    /**
     * Remove a map listener.
     *
     * @param listener a map listener.
     */
    void removeMapListener(@NonNull AbstractMapLayer listener);

    /**
     * Remove a tile overlay.
     *
     * @param overlay the tile overlay.
     */
    void removeTileOverlay(@NonNull MapTileSource overlay);

    /**
     * Check if the map has the specified map listener.
     *
     * @param listener a map listener.
     * @return true if it is already present
     */
    boolean hasMapListener(@NonNull AbstractMapLayer listener);

    /**
     * Refresh a tile overlay.
     *
     * @param overlay the tile overlay.
     */
    void refreshTileOverlay(@NonNull MapTileSource overlay);

    /**
     * Is the map ready?
     *
     * @return true, if the map is ready
     */
    boolean isMapReady();

    /**
     * Is the location overlay enabled?
     *
     * @return true, if the location overlay is enabled
     */
    boolean isLocationEnabled();

    /**
     * Is it a moveable map?
     *
     * @return true, if it is interactive
     */
    boolean isInteractive();

    /**
     * Get the known zoom level.
     *
     * @return the known zoom level.
     */
    int getZoomLevel();

    /**
     * Clear all attached overlays.
     */
    void clearOverlays();

    /**
     * Refresh all attached overlays.
     */
    void refresh();

    /**
     * Get the center of the map.
     *
     * @return The center of the map.
     */
    GeoPoint getCenter();

    /**
     * Get the zoom level.
     *
     * @return The zoom level of the map.
     */
    float getZoom();

    /**
     * Get the selected locations.
     *
     * @return the selected locations.
     */
    @NonNull
    List<Location2> getSelectedLocations();

    /**
     * Get the height of the map.
     *
     * @return The height of the map.
     */
    int getMapHeight();

    /**
     * Convert a geo point to a screen point.
     *
     * @param gP Geo point.
     * @param sP Screen point.
     * @return The screen point.
     */
    Point toScreenPoint(GeoPoint gP, Point sP);

    /**
     * Convert a screen point to a geo point.
     *
     * @param x the screen point's x coordinate
     * @param y the screen point's y coordinate
     * @return The converted geo point.
     */
    GeoPoint toGeoPoint(float x, float y);

    /**
     * Add a route overlay.
     *
     * @param route The route to show.
     * @return The {@link MapItem} holding references to the route and attached overlays.
     */
    MapItem addRouteOverlay(@NonNull MapMarker route);

    /**
     * Add a marker overlay.
     *
     * @param marker Marker to add to the map.
     * @return The {@link MapItem} holding references to the marker and attached overlays.
     */
    MapItem addMarkerOverlay(@NonNull de.talnolor.maps.MapItem marker);

    /**
     * @return 0 when the map can be shown, else the Google Play services availability status
     */
    int getAvailabilityStatus();

    /**
     * Set the padding for the map (to use edge-to-edge scrolling).
     *
     * @param left   The left padding.
     * @param top    The top padding.
     * @param right  The right padding.
     * @param bottom The bottom padding.
     */
    void setPadding(int left, int top, int right, int bottom);

    /**
     * Called when the map is resumed.
     */
    void onResume2();

    /**
     * @return the number of layers currently added with {@link #addMapListener}
     */
    int getLayerCount();

    /**
     * @return the top padding last set with {@link #setPadding}
     */
    int getPaddingTop();

    /**
     * @return the left padding last set with {@link #setPadding}
     */
    int getPaddingLeft();

    /**
     * Shows or hides the map's own on-screen controls (e.g. compass and toolbar).
     */
    void setControlsEnabled(boolean enabled);

}
