package de.talnolor.maps.hint;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.main.LocationFetcher;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MarkerType;
import de.talnolor.maps.pojo.LocationGroup;
import de.talnolor.maps.pojo.LocationLayer;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.LocationDrawableProvider;
import de.talnolor.utils.MapMarkerBitmaps;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Thread which loads the locations of the enabled map layers and converts them to map markers.
 */
public class MapItemLoader extends Thread
{

    /**
     * Keyed by filter attribute or "DEFAULT"; only these queries go to LocationFetcher in run().
     */
    private Map<String, JourneyQuery> filterRequests;
    /**
     * Keyed by location group id; each query is passed to that group's loader rather than to
     * LocationFetcher.
     */
    private Map<String, JourneyQuery> groupRequests;
    /**
     * Filled by run() with the group results; reset by every prepareRequests() call.
     */
    private Vector<Location2> items;
    private OverlayItems callback;
    private Context context;
    private MapConfig config;
    private float zoom;
    private QuickSelectionManager layerFilter;
    /**
     * Kept apart from the thread's interrupt flag, which Java clears when InterruptedException is
     * caught, so cancellation cannot be lost.
     */
    private boolean cancelled;
    private GeoPoint[] boundsPoints;
    private GeoPoint location;
    private int radius;
    private boolean cacheOnly;
    private int markerDiameter;

    /* Constructors */

    /**
     * Constructor for requests within the positions of the layer filter
     */
    public MapItemLoader(@NonNull Context context, @NonNull OverlayItems callback, @NonNull MapConfig config, @NonNull QuickSelectionManager layerFilter)
    {
        // Uses the filter's own positions as bounds and reads from cache only.
        this(context, callback, config, layerFilter, layerFilter.getPositions(), true);
    }

    /**
     * Constructor for fully customized requests with boundaries
     */
    public MapItemLoader(@NonNull Context context, @NonNull OverlayItems callback, @NonNull MapConfig config, @NonNull QuickSelectionManager layerFilter, @NonNull GeoPoint[] boundsPoints, boolean cacheOnly)
    {
        this(context, callback, config, layerFilter, boundsPoints, null, 0, cacheOnly);
    }

    /**
     * Constructor for fully customized requests with a location and radius
     */
    public MapItemLoader(@NonNull Context context, @NonNull OverlayItems callback, @NonNull MapConfig config, @NonNull QuickSelectionManager layerFilter, @NonNull GeoPoint location, int radius, boolean cacheOnly)
    {
        this(context, callback, config, layerFilter, null, location, radius, cacheOnly);
    }

    private MapItemLoader(@NonNull Context context, @NonNull OverlayItems callback, @NonNull MapConfig config, @NonNull QuickSelectionManager layerFilter, @Nullable GeoPoint[] boundsPoints, @Nullable GeoPoint location, int radius, boolean cacheOnly)
    {
        super();
        // The application context keeps this thread from holding on to the caller's Activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.config = config;
        this.layerFilter = layerFilter;
        // Captured once; layers above this zoom are skipped and the value is sent with every
        // query.
        this.zoom = layerFilter.getZoomLevel();
        this.location = location;
        this.radius = radius;
        this.boundsPoints = boundsPoints;
        this.cacheOnly = cacheOnly;
        this.markerDiameter = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_default_diameter);
    }

    /**
     * Overriding {@link Thread#interrupt()} ensures that the thread can be interrupted and cancelled.
     */
    @Override
    public void interrupt()
    {
        super.interrupt();
        // Set after the real interrupt so that isInterrupted() stays true for the rest of the run.
        cancelled = true;
    }

    /**
     * Overriding {@link Thread#isInterrupted()} ensures that the cancelled flag is considered.
     */
    @Override
    public boolean isInterrupted()
    {
        return super.isInterrupted() || cancelled;
    }

    /**
     * Performance optimization: When multiple layers share the same remote source, requests are only made once and the responses are used for all layers at once.
     * This method prepares those requests and ensures that requests are only made if the layers using them are enabled.
     *
     * @return true if at least one request was prepared
     */
    public boolean prepareRequests()
    {
        // Rebuilt on every call, so calling this again discards earlier queries and items.
        filterRequests = new HashMap<>();
        items = new Vector<>();
        groupRequests = new HashMap<>();

        for (QuickSelectionGroup group : config.getMobilityMap().getQuickSelectionGroup())
        {
            for (QuickSelectionItem f : group.getQuickSelectionItem())
            {
                // Layers whose minimum zoom is above the current zoom are skipped, e.g. min 15 at
                // zoom 14.2.
                if (f.getLayerRef() == null || (f.getLayerRef().getMinZoomlevel() != null && f.getLayerRef().getMinZoomlevel() > zoom))
                {
                    continue;
                }
                if (!layerFilter.isItemEnabled(f))
                {
                    continue;
                }
                // The branches are checked in order: a layer that belongs to a location group
                // never lands in the filter requests, even if it has a product mask.
                if (f.getLayerRef().getProductMask() != null && TextUtils.isEmpty(f.getLayerRef().getFilterAttribute()) && !hasLocationLayer(f.getLayerRef().getId()))
                {
                    // Product mask without a filter attribute goes into the default request
                    JourneyQuery query = getOrCreateRequest("DEFAULT", true);
                    // Masks of all layers sharing a request are ORed together, e.g. 0b0011 |
                    // 0b0100 = 0b0111.
                    query.setMaxChanges(query.getMaxChanges() | f.getLayerRef().getProductMask());
                }
                else if (f.getLayerRef().getProductMask() != null && !TextUtils.isEmpty(f.getLayerRef().getFilterAttribute()) && !hasLocationLayer(f.getLayerRef().getId()))
                {
                    // Has a filter attribute
                    JourneyQuery query = getOrCreateRequest(f.getLayerRef().getFilterAttribute(), true);
                    query.setMaxChanges(query.getMaxChanges() | f.getLayerRef().getProductMask());

                    List<String> lines = query.getAvoidLines();

                    if (lines == null)
                    {
                        lines = new LinkedList<>();
                    }

                    // The attribute is added once per layer, so two layers with the same attribute
                    // add it twice.
                    lines.add(f.getLayerRef().getFilterAttribute());
                    query.setAvoidLines(lines);
                }
                else if (f.getLayerRef().getPoiCategory() != null && !f.getLayerRef().getPoiCategory().isEmpty() && !hasLocationLayer(f.getLayerRef().getId()))
                {
                    // POI categories go into the default request
                    getOrCreateRequest("DEFAULT", true).addProducts(f.getLayerRef().getPoiCategory());
                }
                else if (hasLocationLayer(f.getLayerRef().getId()) && findGroupId(f.getLayerRef().getId()) != null)
                {
                    // Location layer
                    String groupName = findGroupId(f.getLayerRef().getId());
                    if (groupName != null)
                    {
                        JourneyQuery query = groupRequests.get(groupName);
                        if (query == null)
                        {
                            // Not cached, so the query stays out of filterRequests and is only
                            // used through groupRequests.
                            query = getOrCreateRequest(groupName, false);
                        }

                        if (f.getLayerRef().getPoiCategory() != null && !f.getLayerRef().getPoiCategory().isEmpty())
                        {
                            query.addProducts(f.getLayerRef().getPoiCategory());
                        }

                        groupRequests.put(groupName, query);
                    }
                }
            }
        }
        /* Requests are needed if a location group or a filter request with flags is present */
        boolean hasActiveItems = !groupRequests.isEmpty();


        for (Map.Entry<String, JourneyQuery> request : filterRequests.entrySet())
        {
            hasActiveItems |= request.getValue().getFlags() != 0;
        }

        if (!hasActiveItems)
        {
            // Clears the map when nothing is enabled; run() is then normally not started.
            callback.setItems(null);
            return false;
        }

        return true;
    }

    /**
     * Called automatically when the thread is started.
     * Executes all previously prepared requests and generates the MapMarkers.
     */
    public void run()
    {
        // Locking on the class serializes all loaders, so an older loader finishes before a newer
        // one fetches or publishes.
        synchronized (getClass())
        {
            if (isInterrupted())
            {
                return;
            }
            // Lets run() be used without an earlier prepareRequests() call.
            if (groupRequests == null)
            {
                // Create the requests if not done before
                prepareRequests();
            }
            for (Map.Entry<String, JourneyQuery> request : groupRequests.entrySet())
            {
                Vector<Location2> loadedLocations = loadGroupItems(request.getKey(), request.getValue());
                // Group results are collected before the shared fetch so all markers are published
                // together.
                items.addAll(loadedLocations);
            }

            try
            {
                JourneyQuery[] requests = filterRequests.values().toArray(new JourneyQuery[filterRequests.size()]);
                // Perform the requests to this server and store the locations which are found
                Vector<Location2> locations = LocationFetcher.fetchLocations(context, HttpClientFactory.create(context), requests);
                Vector<MapMarker> markers = new Vector<>();
                // Fetched locations come first in the marker list, group items after them.
                addMarkers(locations, markers);
                addMarkers(items, markers);

                // Check if all requests have been cancelled
                if (isInterrupted())
                {
                    return;
                }

                callback.setItems(new Vector<MapMarker>(markers));
            }
            catch (Exception exc)
            {
                // Report the failure to the callback
                callback.clear();
            }
        }
    }

    /**
     * Helper method to obtain or create a request.
     * The request parameters are obtained from the current settings and intended zoom level.
     */
    private JourneyQuery getOrCreateRequest(@NonNull String name, boolean caching)
    {
        // Requests with caching off are always created fresh and never stored.
        if (caching && filterRequests != null && filterRequests.containsKey(name))
        {
            return filterRequests.get(name);
        }
        else
        {
            JourneyQuery query = new JourneyQuery();

            // Only the first two bounds points are read, so at least two are required.
            if (boundsPoints != null)
            {
                /* Request by bounds */

                int minLat = Math.min(boundsPoints[0].getLatitudeE6(), boundsPoints[1].getLatitudeE6());
                int maxLat = Math.max(boundsPoints[0].getLatitudeE6(), boundsPoints[1].getLatitudeE6());
                int minLon = Math.min(boundsPoints[0].getLongitudeE6(), boundsPoints[1].getLongitudeE6());
                int maxLon = Math.max(boundsPoints[0].getLongitudeE6(), boundsPoints[1].getLongitudeE6());

                query.setAreas(new GeoPoint(minLat, minLon), new GeoPoint(maxLat, maxLon));
                query.setLowFloor(true);
            }
            else
            {
                /* Request by location and radius */

                query.setExclusionArea(location);
                query.setTransferLimit(radius);
                query.setLowFloor(false);
            }

            // Zoom is truncated, e.g. 14.7 becomes 14.
            query.setMinTransferTime((int) zoom);
            query.setBikeOnly(cacheOnly);
            query.setFlags(layerFilter.getProductMask2());

            if (caching && filterRequests != null)
            {
                filterRequests.put(name, query);
            }
            return query;
        }
    }

    /**
     * Helper method to check if the layer with this layerId exists in a location group with a URL or an alternative provider.
     */
    private boolean hasLocationLayer(@NonNull String layerId)
    {
        for (LocationGroup grp : config.getMobilityMap().getLocationGroup())
        {
            if (TextUtils.isEmpty(grp.getUrl()) && TextUtils.isEmpty(grp.getAlternativeProvider()))
            {
                continue;
            }
            for (LocationLayer lyr : grp.getLocationLayer())
            {
                if (lyr.getId().equals(layerId))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Helper method to find the id of the layer group matching the layer id.
     */
    private String findGroupId(@NonNull String layerId)
    {
        for (LocationGroup grp : config.getMobilityMap().getLocationGroup())
        {
            if (TextUtils.isEmpty(grp.getUrl()) && TextUtils.isEmpty(grp.getAlternativeProvider()))
            {
                continue;
            }
            for (LocationLayer lyr : grp.getLocationLayer())
            {
                if (lyr.getId().equals(layerId))
                {
                    return grp.getId();
                }
            }
        }
        return null;
    }

    /**
     * Helper method to convert {@link Location2}-objects to {@link MapMarker}-objects.
     *
     * @param locations The locations which should be placed on the map via markers.
     * @param markers   All markers which were previously added through {@link MapItemLoader#addMarkers(Vector, Vector)}.
     */
    private void addMarkers(Vector<Location2> locations, @NonNull Vector<MapMarker> markers)
    {
        if (locations != null)
        {
            for (Location2 location : locations)
            {
                MarkerType type = MarkerType.BUBBLE;
                Bitmap bitmap = null;
                // In this view mode a bubble is tried first; NORMAL with the zoom-dependent icon
                // is the fallback.
                if (layerFilter.isLayerEnabled("VIEW_MODE"))
                {
                    bitmap = MapMarkerBitmaps.createLocationBubble(context, location);
                }

                if (bitmap == null)
                {
                    LocationDrawableProvider ldp = new LocationDrawableProvider(context, location);
                    bitmap = ldp.getLocationBitmap(layerFilter.getZoomLevel());
                    if (bitmap != null)
                    {
                        // Icons are scaled to the default marker diameter read in the constructor.
                        bitmap = BitmapUtils.scaleBitmap(context, bitmap, markerDiameter);
                    }
                    type = MarkerType.NORMAL;
                }

                markers.add(new MapMarker(location, bitmap, type));
            }
        }
    }

    /**
     * Loads items for a specific layer group.
     * If the group has an alternative provider, its registered handler loads the items.
     * Otherwise they are loaded from the URL of the group.
     *
     * @param group         The id of the layer group to be loaded.
     * @param journeyFilter The filters which determine which items are worth loading.
     * @return A vector of items on success, or an empty vector if nothing was loaded.
     */
    private Vector<Location2> loadGroupItems(@NonNull String group, @NonNull JourneyQuery journeyFilter)
    {
        for (LocationGroup cgroup : config.getMobilityMap().getLocationGroup())
        {
            // Once the loader is interrupted, nothing more is loaded and an empty vector comes
            // back.
            if (!TextUtils.isEmpty(cgroup.getAlternativeProvider()) && !isInterrupted() && cgroup.getId().equals(group))
            {
                ItemLoader loader = MapHintHandlerRegistry.getInstance().getHandler(cgroup.getAlternativeProvider());
                if (loader != null)
                {
                    List<Location2> items = loader.loadItems(context, journeyFilter);
                    return items != null ? new Vector<>(items) : new Vector<Location2>();
                }
            }
            else if (!TextUtils.isEmpty(cgroup.getUrl()) && !isInterrupted() && cgroup.getId().equals(group))
            {
                UrlMapHintSource handler = new UrlMapHintSource(cgroup.getUrl());
                List<Location2> items = handler.loadItems(context, journeyFilter);
                return items != null ? new Vector<>(items) : new Vector<Location2>();
            }
        }

        return new Vector<>();
    }
}
