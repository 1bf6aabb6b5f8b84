/*
 * Hosts a Google Maps MapView inside a support-library fragment and implements MapController on
 * top of the GoogleMap it delivers through getMapAsync. The map arrives asynchronously, so each
 * add call checks getGoogleMap() first. If it is null, the item goes into a pending map keyed by
 * location key, journey key, Polyline or tile source; otherwise it is drawn at once and stored in
 * the matching attached map. When applyMapSettings runs with a map present, it moves every pending
 * entry into its attached map, then replays saved state or a queued camera action and applies the
 * stored padding. onPause saves camera and padding into pendingState, onResume re-adds remembered
 * tile sources and restores that state, and onDestroy detaches everything before clearing the map
 * reference.
 */
package de.talnolor.maps.google;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.location.lookup.LocationResolver;

import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MapTileSource;
import de.talnolor.maps.MapType;
import de.talnolor.maps.MarkerType;
import de.talnolor.maps.Polyline;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.hint.JourneyMapHintLayer;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.hint.RouteMapHintLayer;
import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.overlay.Overlay;
import de.talnolor.maps.overlay.items.BaseMarker;
import de.talnolor.maps.overlay.items.GoogleMarker;
import de.talnolor.maps.overlay.items.LocationMarker;
import de.talnolor.maps.overlay.items.MarkerItem;
import de.talnolor.maps.overlay.items.PolylineOverlay;
import de.talnolor.maps.overlay.items.StyledPolyline;
import de.talnolor.maps.target.camera.BoundsCamera;
import de.talnolor.maps.target.camera.CameraProvider;
import de.talnolor.maps.target.camera.PointCamera;
import de.talnolor.maps.view2.MapController;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.MapMarkerBitmaps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GoogleMapFragment extends android.support.v4.app.Fragment implements MapController {

    // The served play-services-maps hosts its fragment on androidx; this support-library fragment
    // hosts the map view itself and hands on the lifecycle calls.
    private MapView mapView;
    Context context;
    /**
     * Padding is kept here as well as on the map, so that applyMapSettings can reapply it to a map
     * that arrives later and saveState can write it out.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Null until the map is delivered and again after onDestroy; most methods read it once through
     * the synchronized getter into a local and treat null as "queue for later".
     */
    GoogleMap googleMap;
    /**
     * tiltEnabled is written by setMyLocationEnabled and read by isInteractive; zoomEnabled and
     * scrollEnabled are only read, by isMapReady, isLocationEnabled and the gesture settings in
     * applyMapSettings.
     */
    private boolean tiltEnabled = true;
    private boolean scrollEnabled = true;
    private boolean zoomEnabled = true;
    MapConfig mapSettings;
    private MapType mapType = MapType.NORMAL;
    /**
     * Location markers keyed by buildKey; a key is moved between this map and pendingOverlays by
     * detachOverlays and applyMapSettings.
     */
    Map<String, BaseMarker> attachedOverlays = new HashMap<>();
    private Map<String, BaseMarker> pendingOverlays = new HashMap<>();
    /**
     * Journey markers keyed by product name plus title, the key that selectJourney uses to find
     * them again.
     */
    private Map<String, GoogleMarker> attachedMarkers = new HashMap<>();
    private Map<String, GoogleMarker> pendingMarkers = new HashMap<>();
    private Map<Polyline, PolylineOverlay> attachedRoutes = new HashMap<>();
    private Map<Polyline, PolylineOverlay> pendingRoutes = new HashMap<>();
    /**
     * Per-layer copies of what addMapListener added, so removeMapListener can remove exactly those
     * markers and routes even if the layer has changed since.
     */
    private Map<AbstractMapLayer, List<MapMarker>> itemsByLayer = new HashMap<>();
    private Map<AbstractMapLayer, List<Polyline>> routesByLayer = new HashMap<>();
    /**
     * pendingShapes holds options for sources added before the map exists; attachedShapes holds
     * the live overlays. pendingShapeList holds sources to be re-added in onResume after
     * detachOverlays(true).
     */
    private Map<MapTileSource, TileOverlayOptions> pendingShapes = new HashMap<>();
    private Map<MapTileSource, TileOverlay> attachedShapes = new HashMap<>();
    private List<MapTileSource> pendingShapeList = new LinkedList<>();
    /**
     * Set by refresh and read only in onCreateView, so it affects only views created after the
     * call.
     */
    private boolean surfaceOverlayEnabled;
    /**
     * Camera and padding bundle written in onPause; consumed by onResume once restoreState
     * succeeds, or by applyMapSettings, which clears it.
     */
    private Bundle pendingState;
    MapEventListener paddingListener;
    /**
     * Holds one camera action queued while the map is null; a later call to applyOrDefer before
     * the map arrives overwrites the earlier one.
     */
    CameraProvider pendingAction;
    /**
     * Created in applyMapSettings; until then removeTileOverlay has nothing to hand overlays to.
     */
    private OnReadyCallbacks mapListener;
    private ViewReadyListener layoutListener = new ViewReadyListener(this);
    FineLocationPermission myLocationHelper;
    LocationService locationService;
    private Bitmap defaultIcon;
    private int playServicesStatus;
    LocationResolver bitmapCache;

    /**
     * Work done once per fragment: the live map marker bitmap becomes the arrow of every marker
     * from addMarkerOverlay, and the Play Services status is captured for getAvailabilityStatus.
     * MapsInitializer is called so that BitmapDescriptorFactory can be used in addMarkerOverlay
     * before the map is delivered.
     */
    public GoogleMapFragment(Context context, MapConfig settings) {
        this.context = context;
        this.mapSettings = settings;
        myLocationHelper = new FineLocationPermission(context);
        locationService = LocationServiceFactory.getService(context);

        defaultIcon = MapMarkerBitmaps.createLiveMapMarker(context);

        playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        bitmapCache = new LocationResolver(context);
        MapsInitializer.initialize(this.context);
    }

    /**
     * Synchronized with getGoogleMap so a map reference set by the ready callback or cleared in
     * onDestroy is seen consistently by callers on other threads.
     */
    synchronized void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public synchronized GoogleMap getGoogleMap() {
        return googleMap;
    }

    /*
     * Fragment and UI lifecycle
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The MapView must receive onCreate before any other lifecycle call is forwarded to it.
        mapView = new MapView(layoutInflater.getContext());
        mapView.onCreate(savedInstanceState);
        View result = mapView;
        // The surface is raised only when refresh was called before this view was created.
        if (result instanceof ViewGroup && surfaceOverlayEnabled) {
            SurfaceView mapSurface = findSurfaceView((ViewGroup) result);

            // draw the map's surface as a media overlay
            if (mapSurface != null) {
                mapSurface.setZOrderMediaOverlay(true);
            }
        }
        return result;
    }

    /**
     * Depth-first search that returns the first SurfaceView found. The loop stops as soon as a
     * child subtree yields one, and a null container gives null.
     */
    private SurfaceView findSurfaceView(ViewGroup container) {
        if (container == null) {
            return null;
        }
        SurfaceView result = null;
        for (int i = 0; i < container.getChildCount() && result == null; i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup) {
                result = findSurfaceView((ViewGroup) child);
            } else if (child instanceof SurfaceView) {
                result = (SurfaceView) child;
            }
        }
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map is requested here, after the view exists; MapReadyListener receives it.
        mapView.getMapAsync(new MapReadyListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        // Re-adds the tile sources that detachOverlays(true) left in the list, then empties it so
        // they are not added twice.
        if (pendingShapeList.size() > 0) {
            for (MapTileSource source : pendingShapeList) {
                addTileOverlay(source);
            }
            pendingShapeList.clear();
        }
        // restoreState returns false while the map is null, so the bundle is kept for
        // applyMapSettings to use later.
        if (pendingState != null && restoreState(pendingState)) {
            pendingState = null;
        }
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
        // With no map this stores an empty bundle; restoreState then falls back to the map's
        // current camera for every missing key.
        pendingState = saveState(false);
    }

    @Override
    public void onDestroy() {
        // Overlays are detached while the map still exists, and the map reference is cleared last,
        // so any later add call is queued instead of drawn.
        detachOverlays(true);

        mapView.onDestroy();
        super.onDestroy();
        setGoogleMap(null);

    }


    /*
     * MapController API
     */
    @Override
    public int getAvailabilityStatus() {
        return playServicesStatus;
    }

    /**
     * Re-centres on the current camera target and zoom through BoundsCamera with min and max zoom
     * 0; does nothing before the map exists.
     */
    @Override
    public void onResume2() {
        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null) {
            return;
        }
        CameraPosition position = googleMap.getCameraPosition();
        applyOrDefer(new BoundsCamera(new MapOptions().setPoints(new GeoPoint[]{new GeoPoint(position.target.latitude, position.target.longitude)}).setZoom(position.zoom).setMinZoom(0).setMaxZoom(0).setInteractive(true)));
    }

    @Override
    public boolean isMapReady() {
        return zoomEnabled;
    }

    @Override
    public boolean isLocationEnabled() {
        return scrollEnabled;
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        // Only stores the flag; the map's own my-location layer is switched on by
        // setMyLocationEnabled2 inside applyMapSettings.
        tiltEnabled = enabled;
    }

    @Override
    public boolean isInteractive() {
        return tiltEnabled;
    }

    @Override
    public void setMapType(MapType mapType) {
        // The type is stored even without a map, because applyMapSettings calls this again once
        // the map exists. SATELLITE maps to hybrid, EMPTY to none, and every other value to
        // normal.
        this.mapType = mapType;
        GoogleMap googleMap = getGoogleMap();
        if (googleMap != null) {
            switch (this.mapType) {
                case SATELLITE:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;
                case EMPTY:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
                    break;
                default:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }
    }

    /**
     * Appends the class's canonical name to the unique key, or to the name when the key is null,
     * so locations of different Location2 classes with equal keys stay apart. For example, a null
     * key and the name "Central" give "Central" followed by the class name. If both are null,
     * string concatenation yields "null" plus the class name.
     */
    String buildKey(Location2 location) {
        String key = location.getUniqueKey();
        return (key == null ? location.getName() : key) + location.getClass().getCanonicalName();
    }

    @Override
    public MapItem addRouteOverlay(@NonNull MapMarker location) {
        String key = buildKey(location.getPoint());
        if (attachedOverlays.containsKey(key)) { // Marker is already attached to the map
            attachedOverlays.get(key).retain();
            return attachedOverlays.get(key);
        }
        if (pendingOverlays.containsKey(key)) { // Marker is to be attached
            pendingOverlays.get(key).retain();
            return pendingOverlays.get(key);
        }
        BaseMarker result = new LocationMarker(location, null, this);
        if (location.getIcon() != null) {
            result.setIcon(location.getIcon());
        } else if (location.getIconId() != 0) {
            result.setIconResource(location.getIconId());
        }
        // The anchor fractions come from the marker type, so the icon's tip or centre sits on the
        // coordinate as that type defines.
        result.setAnchor(location.getMarkerType().getXFraction(context), location.getMarkerType().getYFraction(context));
        result.setInfoWindowEnabled(false);
        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null) { // Map not ready yet, queue for attachment
            pendingOverlays.put(key, result);
            return result;
        }
        result.addToMap(googleMap);
        attachedOverlays.put(key, result);
        return result;
    }

    /**
     * Unlike addRouteOverlay, an existing marker is returned without any retain, and selectJourney
     * removes it outright.
     */
    @Override
    public MapItem addMarkerOverlay(@NonNull de.talnolor.maps.MapItem location) {
        ConnectionResult result = location.getRoute();
        // The key is the route id followed by its title, the same key that selectJourney
        // builds.
        String key = result.getProduct().getName() + result.getTitle();
        if (attachedMarkers.containsKey(key)) {
            return attachedMarkers.get(key);
        }
        if (pendingMarkers.containsKey(key)) {
            return pendingMarkers.get(key);
        }

        int mapMarkerSize = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_livemap_diameter);

        Bitmap icon = location.getIcon();
        BitmapDescriptor scaledIcon = null;
        // Icon order: an explicit bitmap scaled to the marker diameter, else the bitmap of
        // the icon resource id, else a null descriptor.
        if (icon != null) {
            Bitmap scaledMarker = BitmapUtils.scaleBitmap(context, location.getIcon(), mapMarkerSize);
            scaledIcon = BitmapDescriptorFactory.fromBitmap(scaledMarker);
        } else if (location.getIconResId() != 0) {
            Bitmap defaultMarker = BitmapUtils.getScaledBitmap(context, location.getIconResId(), mapMarkerSize);
            scaledIcon = BitmapDescriptorFactory.fromBitmap(defaultMarker);
        }

        BitmapDescriptor badge = null;
        if (location.getBadgeIcon() != null) {
            badge = BitmapDescriptorFactory.fromBitmap(location.getBadgeIcon());
        } else if (location.getBadgeIconResId() != 0) {
            // The badge resource id is decoded as a drawable here.
            badge = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), location.getBadgeIconResId()));
        }

        // The same default bitmap is wrapped as the arrow for every journey marker.
        BitmapDescriptor arrow = BitmapDescriptorFactory.fromBitmap(defaultIcon);

        GoogleMarker marker = new GoogleMarker(location, scaledIcon, badge, arrow, this);
        // Centred anchor, with the info window enabled, unlike location markers.
        marker.setAnchor(.5f, .5f);
        marker.setInfoWindowEnabled(true);

        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null) { // Map not ready yet, queue for attachment
            pendingMarkers.put(key, marker);
            return marker;
        }
        marker.addToMap(googleMap);
        attachedMarkers.put(key, marker);
        return marker;
    }

    @Override
    public void selectLocation(@NonNull Location2 point) {
        // Passes false, so the selection state is left as it is: the marker loses one reference
        // but stays on the map while it is still selected, highlighted or retained.
        removeOverlayWithReset(point, false);
    }

    // Removes the marker of a location, optionally deselecting it first
    private void removeOverlayWithReset(@NonNull Location2 point, boolean wereSelected) {
        String key = buildKey(point);
        if (attachedOverlays.containsKey(key)) { // Marker is currently attached to the map
            BaseMarker attachedOverlay = attachedOverlays.get(key);
            if (wereSelected) {
                attachedOverlay.setSelected(false);
            }
            attachedOverlay.release();
            if (!attachedOverlay.isHighlighted() && !attachedOverlay.isSelected() && attachedOverlay.getRefCount() <= 0) {
                if (attachedOverlay.getMarker() != null) {
                    attachedOverlay.getMarker().remove();
                }
                attachedOverlays.remove(key);
            }
        }
        if (pendingOverlays.containsKey(key)) { // Marker is still waiting to be attached
            BaseMarker attachedOverlay = pendingOverlays.get(key);
            if (wereSelected) {
                attachedOverlay.setSelected(false);
            }
            attachedOverlay.release();
            if (attachedOverlay.getMarker() != null) {
                attachedOverlay.getMarker().remove();
            }
            pendingOverlays.remove(key);
        }
    }

    @Override
    public void selectJourney(@NonNull ConnectionResult result) {
        String key = result.getProduct().getName() + result.getTitle();
        if (pendingMarkers.containsKey(key)) {
            GoogleMarker attachedMarker = pendingMarkers.get(key);
            if (attachedMarker != null) {
                attachedMarker.cancelLabel();
                if (attachedMarker.getMarker() != null) {
                    attachedMarker.getMarker().remove();
                }
                if (attachedMarker.getMainMarker() != null) {
                    attachedMarker.getMainMarker().remove();
                }
            }
            pendingMarkers.remove(key);
        }
        if (attachedMarkers.containsKey(key)) {
            GoogleMarker attachedMarker = attachedMarkers.get(key);
            if (attachedMarker != null) {
                attachedMarker.cancelLabel();
                if (attachedMarker.getMarker() != null) {
                    attachedMarker.getMarker().remove();
                }
                if (attachedMarker.getMainMarker() != null) {
                    attachedMarker.getMainMarker().remove();
                }
            }
            attachedMarkers.remove(key);
        }
    }

    /**
     * Returns the existing overlay for a path, otherwise creates one. Without a map, only the
     * settings are stored, and addToMap in applyMapSettings draws them later.
     */
    public Overlay getOrCreateRoute(@NonNull Polyline path) {
        if (attachedRoutes.containsKey(path)) { // Polygon is attached to the map, return it
            return attachedRoutes.get(path);
        }
        if (pendingRoutes.containsKey(path)) { // Polygon isn't attached yet, delay attaching
            return pendingRoutes.get(path);
        }

        // Priority counts existing routes, so newer routes draw above older ones and each outline
        // sits just below its own line. With two routes present, the new line gets z 1002.2 and
        // its outline 1002.1, above the previous line at 1001.2.
        int priority = attachedRoutes.size() + pendingRoutes.size();
        float width = context.getResources().getDimension(R.dimen.haf_map_route_width);
        float outlineWidth = context.getResources().getDimension(R.dimen.haf_map_route_background_width);

        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null) { // Map not ready yet, keep the settings until it is attached
            PolylineOverlay overlay = new PolylineOverlay(path, this);
            overlay.setMainZIndex(1000.2f + priority);
            overlay.setOverlayZIndex(1000.1f + priority);
            overlay.setMainWidth(width);
            overlay.setOverlayWidth(outlineWidth);
            overlay.setGeodesic(true);
            overlay.setHasOverlay(true);
            overlay.setLineStyle(path.getLineStyle());
            pendingRoutes.put(path, overlay);
            return overlay;
        }

        // Only the main line takes the dash pattern from the line style; the wider outline is
        // solid and drawn beneath it.
        PolylineOptions options = new PolylineOptions().width(width).geodesic(true).color(path.getForegroundColor()).zIndex(1000.2f + priority).pattern(StyledPolyline.toPattern(path.getLineStyle()));
        PolylineOptions overlayOptions = new PolylineOptions().width(outlineWidth).geodesic(true).color(path.getBackgroundColor()).zIndex(1000.1f + priority);
        com.google.android.gms.maps.model.Polyline shape = googleMap.addPolyline(options);
        com.google.android.gms.maps.model.Polyline overlayShape = googleMap.addPolyline(overlayOptions);
        PolylineOverlay overlay = new PolylineOverlay(path, shape, overlayShape, this);
        // Points are set after both polylines exist so the overlay can push them to both shapes.
        overlay.setPoints(path.getPoints());
        attachedRoutes.put(path, overlay);
        return overlay;
    }

    /**
     * Returns 0 without a map.
     */
    public float getBearing() {
        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null) {
            return 0;
        }
        return googleMap.getCameraPosition().bearing;
    }

    public void removeRoute(@NonNull Polyline path) {
        // Pending entries are checked for live polylines too, because detachOverlays moves
        // attached routes back into pendingRoutes with their shapes still set.
        if (pendingRoutes.containsKey(path)) { // Polygon is pending, remove it
            if (pendingRoutes.get(path).getMainPolyline() != null) {
                pendingRoutes.get(path).getMainPolyline().remove();
            }
            if (pendingRoutes.get(path).getOverlayPolyline() != null) {
                pendingRoutes.get(path).getOverlayPolyline().remove();
            }
            pendingRoutes.remove(path);
        }
        if (attachedRoutes.containsKey(path)) { // Polygon is attached to the map, remove it
            if (attachedRoutes.get(path).getMainPolyline() != null) {
                attachedRoutes.get(path).getMainPolyline().remove();
            }
            if (attachedRoutes.get(path).getOverlayPolyline() != null) {
                attachedRoutes.get(path).getOverlayPolyline().remove();
            }
            attachedRoutes.remove(path);
        }
    }

    @Override
    public void addMapListener(@NonNull AbstractMapLayer layer) {
        // Items and routes are copied, so later changes to the layer do not change what
        // removeMapListener takes off. Each item is selected, which keeps its marker on the map
        // while the layer is registered.
        List<MapMarker> items = new LinkedList<>(layer.getItemsCopy());
        for (MapMarker item : items) {
            addRouteOverlay(item).setSelected(true);
        }
        itemsByLayer.put(layer, items);
        List<Polyline> routes = new LinkedList<>(layer.getLayers());
        for (Polyline route : routes) {
            getOrCreateRoute(route);
        }
        // A layer with no routes is not entered in routesByLayer, but it is always entered in
        // itemsByLayer.
        if (routes.size() > 0) {
            routesByLayer.put(layer, routes);
        }
    }

    @Override
    public void removeMapListener(@NonNull AbstractMapLayer layer) {
        if (itemsByLayer.containsKey(layer)) {
            List<MapMarker> items = itemsByLayer.get(layer);
            for (MapMarker item : items) {
                removeOverlayWithReset(item.getPoint(), true);
            }
            itemsByLayer.remove(layer);
        }
        if (routesByLayer.containsKey(layer)) {
            List<Polyline> layers = routesByLayer.get(layer);
            for (Polyline route : layers) {
                removeRoute(route);
            }
            routesByLayer.remove(layer);
        }
    }

    @Override
    public boolean hasMapListener(@NonNull AbstractMapLayer listener) {
        // True when the layer was added and not yet removed, whether it brought items, routes or
        // both.
        return routesByLayer.containsKey(listener) || itemsByLayer.containsKey(listener);
    }

    @Override
    public int getZoomLevel() {
        return routesByLayer.size();
    }

    @Override
    public void addTileOverlay(@NonNull MapTileSource source) {
        // A new provider is built on every call, but the options are stored only when the source
        // is not already pending or attached; otherwise the new options are discarded. Auto
        // refresh is switched on either way.
        final TalnolorTileProvider provider = new TalnolorTileProvider(this, source.getTileWidth(), source.getTileHeight(), source);
        TileOverlayOptions options = new TileOverlayOptions().tileProvider(provider).zIndex(source.getZIndex());
        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null && !pendingShapes.containsKey(source)) {
            pendingShapes.put(source, options);
        } else if (googleMap != null && !attachedShapes.containsKey(source)) {
            attachedShapes.put(source, googleMap.addTileOverlay(options));
        }
        source.setAutoRefresh(true);
    }

    @Override
    public void removeTileOverlay(@NonNull MapTileSource source) {
        // Only an attached overlay is passed to whenReady of the callbacks created in
        // applyMapSettings; pending sources and calls made before the map exists have no effect.
        if (attachedShapes.containsKey(source)) { // Tile Layer is attached to the map
            TileOverlay shape = attachedShapes.get(source);
            if (shape != null && mapListener != null) {
                mapListener.whenReady(shape);
            }
        }
    }

    /**
     * Drops the source from both the pending and attached maps, removes any live overlay and
     * switches auto refresh off.
     */
    @Override
    public void refreshTileOverlay(@NonNull MapTileSource source) {
        if (pendingShapes.containsKey(source)) { // No need to complete adding
            pendingShapes.remove(source);
        }
        if (attachedShapes.containsKey(source)) { // Just get rid of it
            TileOverlay shape = attachedShapes.get(source);
            if (shape != null) {
                shape.remove();
            }
            attachedShapes.remove(source);
        }
        source.setAutoRefresh(false);
    }

    /**
     * Returns an empty bundle without a map. Bounds are stored as four E6 ints, with the first
     * corner from getVisibleBounds (north-east) first and the second (south-west) next, which
     * restoreState reads back in that order.
     */
    public Bundle saveState(boolean fully) {
        Bundle result = new Bundle();
        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null) {
            return result;
        }

        CameraPosition camera = googleMap.getCameraPosition();
        result.putDouble("campos.latitude", camera.target.latitude);
        result.putDouble("campos.longitude", camera.target.longitude);
        result.putFloat("campos.zoom", camera.zoom);
        result.putFloat("campos.bearing", camera.bearing);
        result.putFloat("campos.tilt", camera.tilt);
        result.putInt("campos.type", mapType.getValue());
        GeoPoint[] bounds = getVisibleBounds();
        if (bounds != null && bounds.length >= 2) {
            result.putIntArray("campos.bounds", new int[]{bounds[0].getLatitudeE6(), bounds[0].getLongitudeE6(), bounds[1].getLatitudeE6(), bounds[1].getLongitudeE6()});
        }
        result.putInt("padding.left", paddingLeft);
        result.putInt("padding.top", paddingTop);
        result.putInt("padding.right", paddingRight);
        result.putInt("padding.bottom", paddingBottom);
        return result;
    }

    public boolean restoreState(Bundle state) {
        GoogleMap googleMap = getGoogleMap();
        // Missing camera keys default to the current camera, padding keys default to 0, and bounds
        // are used only when four ints are present. Returns true whenever a map exists, whether
        // the move runs now or is deferred.
        if (state != null && googleMap != null) {
            CameraPosition startCam = googleMap.getCameraPosition();
            double latitude = state.getDouble("campos.latitude", startCam.target.latitude);
            double longitude = state.getDouble("campos.longitude", startCam.target.longitude);
            float zoom = state.getFloat("campos.zoom", startCam.zoom);
            float minZoom = state.getFloat("campos.bearing", startCam.bearing);
            float maxZoom = state.getFloat("campos.tilt", startCam.tilt);
            int[] boundArray = state.getIntArray("campos.bounds");
            GeoPoint[] bounds = null;
            if (boundArray != null && boundArray.length >= 4) {
                bounds = new GeoPoint[]{new GeoPoint(boundArray[0], boundArray[1]), new GeoPoint(boundArray[2], boundArray[3])};
            }
            setPadding(state.getInt("padding.left", 0), state.getInt("padding.top", 0), state.getInt("padding.right", 0), state.getInt("padding.bottom", 0));
            PointCamera action = new PointCamera(new GeoPoint(latitude, longitude), new MapOptions().setZoom(zoom).setMinZoom(minZoom).setMaxZoom(maxZoom).setPoints(bounds).setInteractive(false));
            View view = getView();
            // An immediate move needs the main thread and a measured view, because updateCamera
            // fits the target into the view's width and height; otherwise the action goes through
            // applyOrDefer.
            if (Looper.myLooper() == Looper.getMainLooper() && isViewLaidOut() && view != null) {
                action.updateCamera(context, mapSettings, view.getWidth(), view.getHeight(), new MoveCameraCallback(this, googleMap));
            } else {
                applyOrDefer(action);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSelectionListener(MapEventListener listener) {
        // The listener is stored as paddingListener, which setPadding notifies through onReset.
        paddingListener = listener;
    }

    @Override
    public void clearOverlays() {
        detachOverlays(false);
    }

    /**
     * For each kind, pending items are removed, attached ones are taken off and moved back to
     * pending, and the attached map is cleared. With recall true (onDestroy), pending entries are
     * kept so a later applyMapSettings can re-attach them. With false (clearOverlays), they are
     * removed through selectLocation, selectJourney and removeRoute. Each loop works on a copy
     * because those calls remove from the maps being iterated.
     */
    private void detachOverlays(boolean recall) {
        for (MarkerItem pendingMarker : pendingOverlays.values()) {
            pendingMarker.remove();
        }
        for (Map.Entry<String, BaseMarker> attachedOverlay : attachedOverlays.entrySet()) {
            attachedOverlay.getValue().remove();
            pendingOverlays.put(attachedOverlay.getKey(), attachedOverlay.getValue());
        }
        attachedOverlays.clear();
        if (!recall) {
            Map<String, BaseMarker> tempList = new HashMap<>(pendingOverlays);
            for (Map.Entry<String, BaseMarker> attachedOverlay : tempList.entrySet()) {
                // selectLocation releases once and drops pending entries whatever their state, so
                // every queued location marker is removed here.
                selectLocation(attachedOverlay.getValue().getLocation().getPoint());
            }
            tempList.clear();
        }

        for (MarkerItem pendingMarker : pendingMarkers.values()) {
            pendingMarker.remove();
        }
        for (Map.Entry<String, GoogleMarker> attachedMarker : attachedMarkers.entrySet()) {
            attachedMarker.getValue().remove();
            pendingMarkers.put(attachedMarker.getKey(), attachedMarker.getValue());
        }
        attachedMarkers.clear();
        if (!recall) {
            Map<String, GoogleMarker> tempList = new HashMap<>(pendingMarkers);
            for (Map.Entry<String, GoogleMarker> attachedMarker : tempList.entrySet()) {
                selectJourney(attachedMarker.getValue().getMap().getRoute());
            }
            tempList.clear();
        }

        for (StyledPolyline pendingRoute : pendingRoutes.values()) {
            pendingRoute.remove();
        }
        for (Map.Entry<Polyline, PolylineOverlay> attachedRoute : attachedRoutes.entrySet()) {
            attachedRoute.getValue().remove();
            pendingRoutes.put(attachedRoute.getKey(), attachedRoute.getValue());
        }
        attachedRoutes.clear();

        if (!recall) {
            ArrayList<Polyline> paths = new ArrayList<>(pendingRoutes.keySet());
            for (Polyline route : paths) {
                removeRoute(route);
            }
        }

        // The sources are collected before refreshTileOverlay runs, because it removes from both
        // pendingShapes and attachedShapes. Iterating their key sets directly would throw. The
        // list is kept on recall so onResume can re-add the sources.
        pendingShapeList.clear();
        for (MapTileSource source : pendingShapes.keySet()) {
            pendingShapeList.add(source);
        }
        for (MapTileSource source : attachedShapes.keySet()) {
            pendingShapeList.add(source);
        }
        for (MapTileSource source : pendingShapeList) {
            refreshTileOverlay(source);
        }
        if (!recall) {
            pendingShapeList.clear();
        }
    }

    @Override
    public GeoPoint getCenter() {
        GoogleMap googleMap = getGoogleMap();
        if (googleMap != null) {
            LatLng center = googleMap.getCameraPosition().target;
            return new GeoPoint(center.latitude, center.longitude);
        }
        return null;
    }

    @Override
    public void moveCamera(MapOptions options) {
        applyOrDefer(new BoundsCamera(options));
    }

    @Override
    public float getZoom() {
        GoogleMap googleMap = getGoogleMap();
        return googleMap != null ? googleMap.getCameraPosition().zoom : 0;
    }

    @Override
    public GeoPoint toGeoPoint(float x, float y) {
        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null) {
            return null;
        }
        LatLng point = googleMap.getProjection().fromScreenLocation(new Point((int) x, (int) y));
        return point != null ? new GeoPoint(point.latitude, point.longitude) : null;
    }

    @Override
    public Point toScreenPoint(GeoPoint geoPoint, Point result) {
        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null || geoPoint == null) {
            return null;
        }
        Point point = googleMap.getProjection().toScreenLocation(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
        if (result != null) {
            result.set(point.x, point.y);
            return result;
        }
        return point;
    }

    // Keeps the camera update until the map is ready, otherwise posts it to the main thread
    void applyOrDefer(@NonNull CameraProvider action) {
        if (getGoogleMap() == null) {
            pendingAction = action;
            return;
        }
        // Posting runs the move after the current main-thread work, even when called on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new DeferredCameraMove(this, action));
    }

    /**
     * The same listener is registered for global layout and attach-state events; without a view,
     * nothing is registered.
     */
    final void attachLayoutListeners() {
        if (getView() != null) {
            getView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            getView().addOnAttachStateChangeListener(layoutListener);
        }
    }

    /**
     * A view counts as laid out only when both its width and height are positive, which
     * restoreState needs before it moves the camera.
     */
    final boolean isViewLaidOut() {
        return getView() != null && getView().getWidth() > 0 && getView().getHeight() > 0;
    }


    /**
     * Linear search over attached location markers only; returns null when no attached marker
     * matches or the match has no location.
     */
    Location2 getPointForMarker(@NonNull Marker marker) {
        for (MarkerItem attached : attachedOverlays.values()) {
            if (attached.getMarker() != null) {
                if (attached.getMarker().equals(marker) && attached.getLocation() != null) {
                    return attached.getLocation().getPoint();
                }
            }
        }
        return null;
    }

    /**
     * Same search over attached journey markers, returning the route of the match or null.
     */
    ConnectionResult getItemForMarker(@NonNull Marker marker) {
        for (MarkerItem attached : attachedMarkers.values()) {
            if (attached.getMarker() != null) {
                if (attached.getMarker().equals(marker) && attached.getMap() != null) {
                    return attached.getMap().getRoute();
                }
            }
        }
        return null;
    }

    /**
     * True only when the location belongs to a journey or route hint layer, its marker type is not
     * TRAFFIC, and the config flag USE_MAP_FLYOUT_IN_DETAIL_MAP is false, which is its default.
     */
    boolean hasDetailFlyout(@NonNull Location2 its) {
        String key = buildKey(its);
        for (Map.Entry<AbstractMapLayer, List<MapMarker>> set : itemsByLayer.entrySet()) {
            if (set.getKey() instanceof JourneyMapHintLayer || set.getKey() instanceof RouteMapHintLayer) {
                List<MapMarker> itemsCopy = set.getValue();
                for (MapMarker holder : itemsCopy) {
                    if (key.equals(buildKey(holder.getPoint())) && holder.getMarkerType() != MarkerType.TRAFFIC
                            && !AppConfig2.getInstance3().getBoolean("USE_MAP_FLYOUT_IN_DETAIL_MAP", false)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the field directly, so it must only run with a map present, as in applyMapSettings
     * after its null check; without the permission nothing changes.
     */
    private void setMyLocationEnabled2(boolean myLocationEnabled) {
        if (myLocationHelper.isGranted()) {
            googleMap.setMyLocationEnabled(myLocationEnabled);
        }
    }

    /**
     * Runs with a map present and in this order: UI settings, type, style and listeners; then
     * every pending item is attached; then state or camera replay; then padding. Keys are
     * collected first and removed afterwards, because removing while iterating entrySet would
     * throw.
     */
    final void applyMapSettings() {
        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null) {
            return;
        }
        UiSettings mapUI = googleMap.getUiSettings();
        mapUI.setZoomControlsEnabled(false);
        mapUI.setCompassEnabled(false);
        mapUI.setMyLocationButtonEnabled(false);
        mapUI.setIndoorLevelPickerEnabled(false);
        // Zoom and scroll gestures follow the fragment's flags, while tilt and rotation follow the
        // map configuration.
        mapUI.setZoomGesturesEnabled(zoomEnabled);
        mapUI.setScrollGesturesEnabled(scrollEnabled);
        mapUI.setMapToolbarEnabled(false);
        mapUI.setTiltGesturesEnabled(mapSettings.isTiltEnabled());
        mapUI.setRotateGesturesEnabled(mapSettings.isRotationEnabled());

        setMapType(mapType);
        setMyLocationEnabled2(true);

        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_maps_style));

        googleMap.setOnCameraIdleListener(new CameraIdleListener(this));
        MapClickListener mClickListener = new MapClickListener(this);
        googleMap.setOnMapClickListener(mClickListener);
        googleMap.setOnMapLongClickListener(mClickListener);

        MarkerClickListener markerListener = new MarkerClickListener(this);
        googleMap.setOnMarkerClickListener(markerListener);
        googleMap.setOnInfoWindowCloseListener(markerListener);

        googleMap.setOnInfoWindowClickListener(new InfoWindowClickListener(this));

        mapListener = new OnReadyCallbacks();
        googleMap.setOnMapLoadedCallback(mapListener);

        // Attach queued items
        List<String> clear = new LinkedList<>();
        for (Map.Entry<String, BaseMarker> pending : pendingOverlays.entrySet()) {
            pending.getValue().addToMap(googleMap);
            attachedOverlays.put(pending.getKey(), pending.getValue());
            clear.add(pending.getKey());
        }
        for (String key : clear) {
            pendingOverlays.remove(key);
        }
        clear = new LinkedList<>();
        for (Map.Entry<String, GoogleMarker> pending : pendingMarkers.entrySet()) {
            pending.getValue().addToMap(googleMap);
            attachedMarkers.put(pending.getKey(), pending.getValue());
            clear.add(pending.getKey());
        }
        for (String key : clear) {
            pendingMarkers.remove(key);
        }
        List<Polyline> clearRoutes = new LinkedList<>();
        for (Map.Entry<Polyline, PolylineOverlay> pending : pendingRoutes.entrySet()) {
            pending.getValue().addToMap(googleMap);
            attachedRoutes.put(pending.getKey(), pending.getValue());
            clearRoutes.add(pending.getKey());
        }
        for (Polyline key : clearRoutes) {
            pendingRoutes.remove(key);
        }
        List<MapTileSource> clearTiles = new LinkedList<>();
        for (Map.Entry<MapTileSource, TileOverlayOptions> pending : pendingShapes.entrySet()) {
            attachedShapes.put(pending.getKey(), googleMap.addTileOverlay(pending.getValue()));
            clearTiles.add(pending.getKey());
        }
        for (MapTileSource key : clearTiles) {
            pendingShapes.remove(key);
        }

        // Saved state is replayed only when no camera action is queued, so an explicit move takes
        // precedence; pendingState is cleared in both cases.
        if (pendingState != null && pendingAction == null) {
            restoreState(pendingState);
        }
        pendingState = null;
        if (pendingAction != null) {
            applyOrDefer(pendingAction);
        }
        // Padding is applied last, after the camera replay, with the values held in the fields.
        googleMap.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Returns null without a map; the first element is the north-east corner and the second the
     * south-west corner.
     */
    final GeoPoint[] getVisibleBounds() {
        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null) {
            return null;
        }
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        return new GeoPoint[]{new GeoPoint(bounds.northeast.latitude, bounds.northeast.longitude), new GeoPoint(bounds.southwest.latitude, bounds.southwest.longitude)};
    }

    @Override
    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        if (pendingState != null) {
            pendingState.putInt("padding.left", this.paddingLeft);
            pendingState.putInt("padding.top", this.paddingTop);
            pendingState.putInt("padding.right", this.paddingRight);
            pendingState.putInt("padding.bottom", this.paddingBottom);
        }

        GoogleMap googleMap = getGoogleMap();
        if (googleMap != null) {
            googleMap.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        if (paddingListener != null) {
            paddingListener.onReset();
        }
    }

    @Override
    public int getMapHeight() {
        // Returns 0 before onCreateView has created the map view.
        return mapView != null ? mapView.getHeight() : 0;
    }

    @Override
    public void refresh() {
        surfaceOverlayEnabled = true;
    }

    /**
     * Reads each layer's current items, not the copies stored by addMapListener, so the result
     * follows later layer changes; locations shared by layers appear once per layer.
     */
    @Override
    @NonNull
    public List<Location2> getSelectedLocations() {
        List<Location2> result = new ArrayList<>();
        for (AbstractMapLayer listener : itemsByLayer.keySet()) {
            List<MapMarker> listeners = listener.getItemsCopy();
            for (MapMarker current : listeners) {
                result.add(current.getPoint());
            }
        }
        return result;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getLayerCount() {
        // Counts every layer registered by addMapListener, including layers that brought no items.
        return itemsByLayer.size();
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * Compass and map toolbar follow the flag; applied at once when the map is ready.
     */
    @Override
    public void setControlsEnabled(boolean enabled) {
        // Without a map the flag is not stored; applyMapSettings later switches both controls off
        // regardless.
        GoogleMap googleMap = getGoogleMap();
        if (googleMap != null) {
            googleMap.getUiSettings().setCompassEnabled(enabled);
            googleMap.getUiSettings().setMapToolbarEnabled(enabled);
        }
    }
}
