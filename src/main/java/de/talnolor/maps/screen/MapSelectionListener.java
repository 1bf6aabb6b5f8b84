/*
 * Central handler for map events on the screen. Most events are forwarded to mapChangeListeners by
 * wrapping the target in one of the small ItemConsumer callbacks. Some first zoom, track, change
 * the selection marker or start a LocationLookupThread, whose result arrives later on the main
 * thread. Long-clicking an item selects it, shows its marker and flyout and records two tracking
 * events.
 */
package de.talnolor.maps.screen;

import android.support.annotation.NonNull;

import de.talnolor.maps.flyout.LocationFlyout;
import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.target.ItemTarget;
import de.talnolor.maps.target.LocationTarget;
import de.talnolor.maps.target.RouteTarget;
import de.talnolor.maps.target.ViewportTarget;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class MapSelectionListener implements MapEventListener {
    final BasicMapScreen screen;

    MapSelectionListener(BasicMapScreen basicMapScreen) {
        this.screen = basicMapScreen;
    }

    @Override
    public void onMapMode(@NonNull ViewportTarget space) {
        // The screen zooms before listeners are told, so they observe the new viewport.
        screen.zoomToPoints(space.getPoints(), space.getZoom());
        screen.mapChangeListeners.dispatch(new MapLocationFoundCallback(this, space));
    }

    @Override
    public void onMapMoved(@NonNull MapItem marker, @NonNull LocationTarget location) {
        // Both asDestination and asVia are true, so LocationLookupResultHandler takes its asVia
        // branch.
        LocationLookupThread task = new LocationLookupThread(
                screen, location.getLocation(), true, true);
        task.start();
    }

    @Override
    public void onMapDismissed(@NonNull ItemTarget marker) {
        screen.mapChangeListeners.dispatch(new MapPoiDeselectedCallback(this, marker));
    }

    @Override
    public void onMapLongClick(@NonNull ItemTarget marker) {
        // Returns early when the item equals the handler's current location: nothing is tracked,
        // re-marked or dispatched, and no flyout opens.
        if (screen.selectionHandler != null
                && marker.getItem() != null && marker.getItem().equals(screen.selectionHandler.getLocation())) {
            return;
        }

        // Tracking runs before the marker and flyout are changed.
        trackSelection(marker);

        screen.selectionHandler.showLocationMarker(marker.getItem());
        // Passing null to showFootwalkSection is done on every new selection;
        // SelectLocationRunnable does the same.
        screen.selectionHandler.showFootwalkSection(null);
        MapLocationDeselectCallback action = new MapLocationDeselectCallback(this, marker);

        screen.mapChangeListeners.dispatch(action);

        // The flyout gets the screen's lastArea, unlike the one built in SelectLocationRunnable.
        screen.showFlyout(new LocationFlyout(screen.talnolorContext, marker.getItem(), screen, screen.lastArea));
    }

    /**
     * Sends a legacy event with separate parameters and a newer event with one combined type. For
     * a station whose getDistance() is 5, the newer event's type is "station-5". For a POI with
     * alt name "cafe" it is "poi-cafe". Other types send the plain name to both events.
     */
    private void trackSelection(ItemTarget marker) {
        String type = getLocationTypeName(marker.getItem().getType());
        String category = marker.getItem().getAltName();
        int productMask = marker.getItem().getDistance();

        // getLocationTypeName never returns null, so the String switch cannot throw on a null
        // type.
        switch (type) {
            case "station":
                TrackingManager.trackEvent(
                        "map-location-selected-legacy",
                        new TrackingParam("type", type),
                        new TrackingParam("product-mask", String.valueOf(productMask)));

                TrackingManager.trackEvent(
                        "map-location-selected",
                        new TrackingParam("type", type + "-" + String.valueOf(productMask)));
                break;
            case "poi":
                TrackingManager.trackEvent(
                        "map-location-selected-legacy",
                        new TrackingParam("type", type),
                        new TrackingParam("category", category));
                TrackingManager.trackEvent(
                        "map-location-selected",
                        new TrackingParam("type", type + "-" + category));
                break;
            default:
                TrackingManager.trackEvent("map-location-selected-legacy", new TrackingParam("type", type));
                TrackingManager.trackEvent("map-location-selected", new TrackingParam("type", type));
                break;
        }
    }

    @Override
    public void onMapClick(@NonNull RouteTarget marker) {
        screen.mapChangeListeners.dispatch(new MapStationSelectedCallback(this, marker));
    }

    @Override
    public void onMapReady(@NonNull LocationTarget position) {
        TrackingManager.trackEvent("map-location-selected", new TrackingParam("type", "coordinate"));
        if (screen.selectionHandler.hasLocationMarker()) {
            screen.showFlyout(null);
        } else {
            new LocationLookupThread(screen, position.getLocation()).start();
        }
        screen.mapChangeListeners.dispatch(new MapCoordinateMarkCallback(this, position));
    }

    @Override
    public void onReset() {
        screen.mapChangeListeners.dispatch(new MapClearSelectionCallback(this));
    }

    @Override
    public void onMapChanged(@NonNull LocationTarget location) {
        screen.mapChangeListeners.dispatch(new MapCoordinateCallback(this, location));
    }

    /**
     * Maps the item's numeric type to the tracking name, for example 3 to "poi". Any value outside
     * 1 to 4 becomes "unknown".
     */
    private String getLocationTypeName(int type) {
        switch (type) {
            case 1:
                return "station";
            case 2:
                return "address";
            case 3:
                return "poi";
            case 4:
                return "coordinate";
            default:
                return "unknown";
        }
    }
}
