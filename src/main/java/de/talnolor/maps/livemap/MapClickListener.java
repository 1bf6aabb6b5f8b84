/*
 * Turns map gestures into live map actions on the shared LiveMapController. Viewport changes store
 * the bounds and zoom on the controller and wake the update worker. A click on a train route opens
 * a JourneyFlyout for the marker found in the controller's markers map, and a location change
 * clears the selection. When the live map configuration allows multi-train clicks, trains drawn
 * within the touch slop of the clicked one are collected; if there are several, they are offered
 * in a chooser dialog whose choice is handled by TrainChooseListener. Each path that selects a
 * train sets selectedId through getJourneyKey and then wakes the auto-refresh.
 */
package de.talnolor.maps.livemap;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.maps.MapItem;
import de.talnolor.maps.flyout.JourneyFlyout;
import de.talnolor.maps.flyout.MapFlyout;
import de.talnolor.maps.location.NoOpMapListener;
import de.talnolor.maps.target.LocationTarget;
import de.talnolor.maps.target.RouteTarget;
import de.talnolor.maps.target.ViewportTarget;
import de.talnolor.utils.ProductIconHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Click and move events on the map.
 */
class MapClickListener extends NoOpMapListener {
    final LiveMapController owner;

    MapClickListener(LiveMapController controller) {
        this.owner = controller;
    }

    /**
     * Stores the viewport bounds and zoom and wakes the update worker if the live map is active.
     */
    @Override
    public void onMapMode(@NonNull ViewportTarget viewport) {
        GeoPoint[] bounds = viewport.getPoints();

        // Bounds with fewer than two points are ignored, so the previous viewport is kept. The
        // zoom is taken on every call, and updateMarkerStyle shows train numbers only from zoom
        // 10.
        if (bounds != null && bounds.length >= 2) {
            owner.positions = bounds;
        }

        owner.zoom = viewport.getZoom();

        // The worker is only woken while the live map is enabled and the screen is resumed.
        // LiveMapUpdater.wake starts a new worker if none is running, so waking while paused would
        // start fetching again.
        if (owner.isMapEnabled() && owner.resumed) {
            owner.updateWorker.wake();
        }
    }

    /**
     * Open the flyout window by a click on a marker.
     */
    @Override
    public void onMapClick(@NonNull RouteTarget target) {
        // The marker is null when the route is null, has no product, or no marker is stored under
        // its key.
        MapItem mapItem = findMarker(target.getRoute());

        if (owner.mapScreen.getMapConfig().getLiveMap() != null &&
                owner.mapScreen.getMapConfig().getLiveMap().getMultiTrainClick()) {
            // The list holds the clicked train first, then any neighbours. It is empty only when
            // no marker was found, which falls through to closing the flyout.
            List<MapItem> trains = findNearbyTrains(mapItem);
            if (trains.size() == 1) {
                mapItem = trains.get(0);
                owner.mapScreen.selectLocation((Location2) null);
                owner.mapScreen.showFlyout(new JourneyFlyout(owner.app, mapItem, owner.mapScreen, owner.trainLegend, owner.followController));
                owner.selectedId = LiveMapController.getJourneyKey(owner, trains.get(0).getRoute());
            } else if (trains.size() > 1) {
                // When several trains lie under the finger, the user picks one in a dialog, and
                // TrainChooseListener sets selectedId later.
                showTrainChooser(trains);
            } else {
                // No marker was found, so the flyout closes and clearSelection resets selectedId
                // to null.
                owner.mapScreen.showFlyout((MapFlyout) null);
                owner.clearSelection();
            }
        } else if (target.getRoute() != null && mapItem != null) {
            // Without multi-train click, both the route and its marker must exist for the flyout
            // to open.
            owner.mapScreen.selectLocation((Location2) null);
            owner.mapScreen.showFlyout(new JourneyFlyout(owner.app, mapItem, owner.mapScreen, owner.trainLegend, owner.followController));
            owner.selectedId = LiveMapController.getJourneyKey(owner, target.getRoute());
        } else {
            owner.mapScreen.showFlyout((MapFlyout) null);
            owner.clearSelection();
        }

        // Runs after every branch, so the auto-refresh is woken after selectedId has been set or
        // cleared.
        owner.refreshHandler.wake();

    }

    /**
     * Clears the selection and possibly closes the flyout.
     */
    @Override
    public void onMapChanged(@NonNull LocationTarget o) {
        // Deselecting marks the flyout as closed, but the flyout itself is only hidden when
        // clearFlyoutOnDeselect is set.
        owner.clearSelection();
        owner.flyoutOpen = false;
        if (owner.clearFlyoutOnDeselect)
            owner.mapScreen.showFlyout((MapFlyout) null);
    }

    /**
     * Looks up the displayed marker of the given train.
     *
     * @return map item of the marker or null
     */
    private MapItem findMarker(ConnectionResult train) {
        // A product is required because getJourneyKey reads the product name.
        if (train == null || train.getProduct() == null) {
            return null;
        }

        String trainName = LiveMapController.getJourneyKey(owner, train);
        // Markers are keyed by getJourneyKey; the overlay item wraps the map item returned.
        final de.talnolor.maps.overlay.MapItem marker = owner.markers.get(trainName);

        // The stored overlay item wraps the map item that the flyout needs, so its getMap result
        // is returned.
        if (marker != null) {
            return marker.getMap();
        }

        return null;
    }

    /**
     * Collects the given train and all trains whose positions lie within the touch slop around it.
     *
     * @return map items or an empty list
     */
    private List<MapItem> findNearbyTrains(MapItem central) {
        // An empty list is returned on the null path, so callers can check size without a null
        // test.
        List<MapItem> nearby = new LinkedList<>();
        if (central == null) {
            return nearby;
        }

        // All positions are computed for one instant: the controller's referenceTime if it is set,
        // otherwise a freshly created TalnolorDateTime.
        long referenceTime = (owner.referenceTime != null ? owner.referenceTime : new TalnolorDateTime()).getMillis();

        Collection<de.talnolor.maps.overlay.MapItem> candidates = owner.markers.values();
        Iterator<de.talnolor.maps.overlay.MapItem> scanner = candidates.iterator();

        // The clicked train always comes first, so a list of size one means no neighbour was
        // found.
        nearby.add(central);

        // If the clicked train has no position or screen point at this time, the list stays at
        // just that train.
        GeoPoint clickGeoPoint = central.getRoute().searchConnections(referenceTime, null, true);
        if (clickGeoPoint != null) {
            Point clickPoint = owner.projection.toScreenPoint(clickGeoPoint, null);
            if (clickPoint != null) {
                int tolerance = ViewConfiguration.get(owner.app.getContext()).getScaledTouchSlop();
                // The hit box is a square reaching one touch slop in each direction from the
                // click. For example, a slop of 16 px around (100, 200) gives x from 84 to 116 and
                // y from 184 to 216. Rect.contains excludes the right and bottom edges, so a train
                // at (116, 200) is not counted.
                Rect bounds = new Rect(clickPoint.x - tolerance, clickPoint.y - tolerance, clickPoint.x + tolerance, clickPoint.y + tolerance);

                MapItem item;
                ConnectionResult productName;
                while (scanner.hasNext()) {
                    de.talnolor.maps.overlay.MapItem abstractItem = scanner.next();

                    if (abstractItem.getMap() != null && abstractItem.getMap().getRoute() != null) {
                        item = abstractItem.getMap();
                        productName = item.getRoute();
                        // The reference comparison skips the clicked train's own marker, which is
                        // also in the markers map and would otherwise be added twice.
                        if (productName != central.getRoute()) {
                            GeoPoint itemGeoPoint = productName.searchConnections(referenceTime, null, true);

                            if (itemGeoPoint != null) {
                                Point itemPoint = owner.projection.toScreenPoint(itemGeoPoint, null);

                                if (itemPoint != null && bounds.contains(itemPoint.x, itemPoint.y)) {
                                    nearby.add(item);
                                }
                            }
                        }
                    }
                }
            }
        }

        return nearby;
    }

    /**
     * Shows a dialog to choose one of several trains.
     */
    private void showTrainChooser(final List<MapItem> trains) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner.app.getContext());

        // Each row maps "img" to the product icon resource id as a string and "txt" to the train
        // title. SimpleAdapter binds these keys to the two view ids in order and reads a numeric
        // string on an ImageView as a resource id.
        List<Map<String, ?>> entries = new LinkedList<>();

        for (MapItem train : trains) {
            ConnectionResult product = train.getRoute();
            Map<String, String> item = new HashMap<>();
            item.put("img", "" + ProductIconHelper.fromGroupBits(owner.app.getContext(), product.getTrackCount()).getIconRes());
            item.put("txt", "" + product.getTitle());

            entries.add(item);
        }

        String[] names = {"img", "txt"};
        int[] values = {R.id.livemap_trainchoose_list_icon, R.id.livemap_trainchoose_list_text};
        ListAdapter adapter = new SimpleAdapter(owner.app.getContext(), entries, R.layout.haf_livemap_trainchoose_list_item, names, values);

        // The listener gets the same list, so the position of the clicked row indexes the chosen
        // train.
        builder.setAdapter(adapter, new TrainChooseListener(this, trains)).setCancelable(true).create().show();
    }
}
