/*
 * Runs as a background loop that repeatedly searches for trains in the current map area and keeps
 * owner.markers in step with the results. Each pass builds a TrainSearchQuery from the view,
 * filters and map config, then runs it through LegacyJourneyService. Journeys already shown get
 * their route replaced, and a MarkerIconUpdate when their icon hash changes. New journeys with an
 * enabled product and an icon get a MarkerAddTask, and keys missing from the result get a
 * MarkerRemoveTask, all posted to owner.handler. After a pass with results it flushes the route
 * tracker and calls owner.updateWorker.wake(), then waits 10 seconds, or 1 second after
 * requestRefresh.
 */
package de.talnolor.maps.livemap;

import android.graphics.Bitmap;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.trainsearch.TrainSearchQuery;

import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.hint.TrainsWithoutRtMode;
import de.talnolor.maps.livemap2.TileImage;
import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.pojo.BoundingBox;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.pojo.LiveMapProduct;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.LegacyJourneyService;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LiveMapFetcher implements Runnable {
    final LiveMapController owner;

    /**
     * Volatile because stop() is called from another thread. It is checked at the loop top, after
     * the query and inside both result loops, but it does not cut short a wait already under way,
     * so ending can take up to 10 seconds.
     */
    private volatile boolean stopRequested;

    /**
     * Read only when the next wait begins and cleared after every wait, so a request affects only
     * the wait that starts after it was set.
     */
    private volatile boolean refreshRequested;

    LiveMapFetcher(LiveMapController mapFragment) {
        owner = mapFragment;
    }

    @Override
    public void run() {
        while (!this.stopRequested) {
            // Nothing is fetched until owner.positions holds at least two corner points; the loop
            // still waits and retries.
            if (owner.positions != null && owner.positions.length >= 2) {
                BoundingBox box;
                // With a tracked route the config's maximum bounding box is preferred, then its
                // normal bounding box. Without a route, or with neither box, the area comes from
                // the two positions.
                if (owner.routeTracker.hasRoute()) {
                    MapConfig mapConfig = owner.mapScreen.getMapConfig();
                    if (mapConfig != null && mapConfig.getBoundingBoxMax() != null) {
                        box = mapConfig.getBoundingBoxMax();
                    } else {
                        box = null;
                    }

                    if (box == null && mapConfig != null && mapConfig.getBoundingBox() != null) {
                        box = mapConfig.getBoundingBox();
                    }
                } else {
                    box = null;
                }

                // Without a box the corners are ordered per axis, e.g. latitudes 52500000 and
                // 52400000 give min 52400000 and max 52500000, whichever position holds which.
                int minLatitude = (box != null ? box.getMinLatitude() : Math.min(owner.positions[0].getLatitudeE6(),
                        owner.positions[1].getLatitudeE6()));
                int maxLatitude = (box != null ? box.getMaxLatitude() : Math.max(owner.positions[0].getLatitudeE6(),
                        owner.positions[1].getLatitudeE6()));
                int minLongitude = (box != null ? box.getMinLongitude() : Math.min(owner.positions[0].getLongitudeE6(),
                        owner.positions[1].getLongitudeE6()));
                int maxLongitude = (box != null ? box.getMaxLongitude() : Math.max(owner.positions[0].getLongitudeE6(),
                        owner.positions[1].getLongitudeE6()));
                // Fixed once per pass, before the network query, and stamped on every returned
                // connection so all results share one time.
                long referenceTime = (owner.referenceTime != null ? owner.referenceTime.getMillis() : new TalnolorDateTime()
                        .getMillis());

                TrainSearchQuery cr = new TrainSearchQuery();
                cr.setBoundingBox(minLongitude, maxLongitude, minLatitude, maxLatitude);
                cr.setMaxDuration(256);
                cr.setDate(owner.referenceTime);
                // Both scale with owner.timeOffset, e.g. timeOffset 2 gives 60000 and 10000.
                cr.setMaxChanges(owner.timeOffset * 30000);
                cr.setTimeFrame(owner.timeOffset * 5000);
                if (!owner.routeTracker.hasRoute()) {
                    // Product bits are intersected with those allowed at the current zoom, e.g.
                    // 0b0110 & 0b0011 gives 0b0010. A result of 0 shows a hint, but the query is
                    // still sent.
                    int flags = owner.filterSettings.getProductBits() & owner.filterSettings.getProductBitsForZoom(owner.zoom);
                    if (flags == 0) {
                        owner.mapScreen.showNotificationHint(R.string.haf_error_livemap_check_filter);
                    }

                    cr.setTrainFilter(TextUtils2.reverseBinaryString(flags));
                }

                cr.setTrainPosMode(owner.filterSettings.getZugPosMode());

                MapConfig currentConfig = owner.mapScreen.getMapConfig();
                LiveMap liveMap = currentConfig != null ? currentConfig.getLiveMap() : null;
                // A live map that forces realtime-only trains overrides the user's
                // trains-without-realtime setting.
                if (liveMap != null && liveMap.getForceOnlyTrainsWithRealtime()) {
                    cr.setDirectOnly(true);
                } else {
                    cr.setDirectOnly(owner.filterSettings.getTrainsWithoutRt() == TrainsWithoutRtMode.Deactivated);
                }

                owner.routeTracker.applyTo(cr);
                applyLocationId(cr);
                applyUicFilter(cr);

                // Only the hint differs when offline; the query below still runs.
                if ( ! ContextUtils.isNetworkConnected(owner.app.getContext())) {
                    owner.mapScreen.showNotificationHint(R.string.haf_error_code_DEVICE_OFFLINE);
                } else {
                    owner.mapScreen.showNotificationHint(R.string.haf_map_notification_livemap);
                }
                List<ConnectionResult> conplan = LegacyJourneyService.queryJourneysFromRequest(owner.app.getContext(), cr, HttpClientFactory.create(owner.app.getContext()), null);

                // A stop requested during the query discards the result. A null result skips
                // reconciliation completely, so no markers are removed and the update worker is
                // not woken.
                if (!this.stopRequested && conplan != null) {
                    // Starts as a copy of every current key; each returned journey removes its
                    // key, so the keys left over belong to markers absent from this result. The
                    // copy leaves owner.markers itself untouched here.
                    Map<String, MapItem> roo = new HashMap<>(owner.markers);

                    for (ConnectionResult con : conplan) {
                        con.setTime(referenceTime);
                        // addLocation runs before the stop and map check, so the journey that
                        // triggers the break still reaches the route tracker.
                        owner.routeTracker.addLocation(con, referenceTime);
                        // Breaking here leaves unreached journeys in roo; if the map was disabled
                        // rather than stopped, the loop below also posts removals for them.
                        if (this.stopRequested || !owner.isMapEnabled()) {
                            break;
                        }
                        String refId = LiveMapController.getJourneyKey(owner, con);
                        roo.remove(refId);
                        boolean isSelected = owner.selectedId != null && owner.selectedId.equals(refId);

                        // For a known journey only the route is replaced. The icon is redrawn only
                        // when the icon hash changed, and never for a marker whose icon hash is 0.
                        MapItem item = owner.markers.get(refId);
                        if (item != null) {
                            item.getMap().setRoute(con);

                            int currentIconHash = item.getMap().getIconHash();
                            if (currentIconHash != 0) {
                                LiveMapProduct product = item.getMap().getProduct();
                                int newIconHash = owner.trainLegend.computeIconHash(product, con);
                                if (currentIconHash != newIconHash) {
                                    TileImage tilesource = owner.trainLegend.resolveIcon(product, con, false,
                                            owner.routeTracker.hasJourney());
                                    int diameter = owner.app.getContext().getResources()
                                            .getDimensionPixelSize(R.dimen.haf_map_marker_livemap_diameter);
                                    Bitmap img = null;
                                    // A non-zero icon resource id is a drawable that is scaled from
                                    // resources; otherwise the bitmap is scaled. With neither, img
                                    // stays null and MarkerIconUpdate only refreshes the
                                    // highlight.
                                    if (tilesource != null && tilesource.iconResId != 0) {
                                        img = BitmapUtils.getScaledBitmap(owner.app.getContext(), tilesource.iconResId, diameter);
                                    } else if (tilesource != null && tilesource.bitmap != null) {
                                        img = BitmapUtils.scaleBitmap(owner.app.getContext(), tilesource.bitmap, diameter);
                                    }

                                    owner.handler.post(new MarkerIconUpdate(this, item, isSelected, img));
                                    // The icon hash is stored on this thread at once, before the posted
                                    // icon update runs.
                                    item.getMap().setIconHash(newIconHash);
                                }
                            }
                        } else {
                            // A journey without a marker is added only if its product is known and
                            // enabled.
                            LiveMapProduct product = owner.trainLegend.findProduct(con);
                            if (product != null && product.getEnabled()) {
                                TileImage ti = owner.trainLegend.resolveIcon(product, con, false, owner.routeTracker.hasJourney());
                                // With no icon no marker is made. Its key was already taken out of
                                // roo, so no removal is posted for it either.
                                if (ti == null) {
                                    continue;
                                }

                                de.talnolor.maps.MapItem markerModel = new de.talnolor.maps.MapItem(con, ti.iconResId, ti.bitmap, R.drawable.haf_linelivemaparrow,
                                        null, R.drawable.haf_linelivemaparrow_selected, null, ti.iconHash, product);

                                // The marker enters owner.markers only when this task runs, so
                                // until then later passes still see the journey as new.
                                owner.handler.post(new MarkerAddTask(this, markerModel, con, isSelected, refId));
                            }
                        }
                    }

                    // Every key left over is posted for removal with the route stored on its
                    // marker.
                    for (Map.Entry<String, MapItem> entry : roo.entrySet()) {
                        if (this.stopRequested) {
                            break;
                        }
                        String kkey = entry.getKey();
                        ConnectionResult old = entry.getValue().getMap().getRoute();
                        owner.handler.post(new MarkerRemoveTask(this, old, kkey));
                    }

                    owner.routeTracker.flushRoute();

                    owner.updateWorker.wake();
                }
            }

            // Synchronized because Object.wait requires the monitor; an interrupt only ends the
            // wait early.
            try {
                synchronized (this) {
                    if (refreshRequested) {
                        this.wait(1000);
                    } else {
                        this.wait(10000);
                    }
                }
            } catch (InterruptedException e) {
                // -- Ignore
            }

            refreshRequested = false;
        }
    }

    public void stop() {
        this.stopRequested = true;
    }

    public void requestRefresh() {
        this.refreshRequested = true;
    }

    /**
     * Passes the selected station's id number as the via name, e.g. id 42 becomes "42". With no
     * station selected the via name is set to null.
     */
    private void applyLocationId(TrainSearchQuery query) {
        Location2 stationLoc = owner.getSelectedStation();
        String viaName = null;
        if (stationLoc != null) {

            viaName = "" + stationLoc.getIdNumber();
        }
        query.setViaName(viaName);
    }

    /**
     * Sets the UIC filter only when the map config has a live map; otherwise the query is left
     * unchanged.
     */
    private void applyUicFilter(TrainSearchQuery query) {
        MapConfig mapConfig = owner.mapScreen.getMapConfig();
        LiveMap liveMap = mapConfig != null ? mapConfig.getLiveMap() : null;
        if (liveMap != null) {
            String uicFilter = liveMap.getUicFilter();
            query.setUicFilter(uicFilter);
        }
    }
}
