/*
 * Shows a map in a fragment and keeps track of what is drawn on it: stop markers, vehicle markers,
 * route lines, extra tile layers and the camera. Each kind of item has a pending map, used while
 * mapView is null, and a drawn cache, used once the view exists. onMapReady moves every pending
 * item onto the map, and clearMap moves drawn items back to pending. Changes to drawn items ask
 * for one delayed redraw through scheduleRefresh, and camera moves go through applyCameraUpdate,
 * which holds them in pendingCameraUpdate until a view exists. The camera, map type and padding
 * are saved into a bundle in onPause and restored in onResume or onMapReady.
 */
package de.talnolor.maps.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MapTileSource;
import de.talnolor.maps.MapType;
import de.talnolor.maps.MarkerType;
import de.talnolor.maps.Polyline;

import de.talnolor.maps.target.config.FittedMapConfigLayer;
import de.talnolor.maps.target.config.MapConfigLayer;
import de.talnolor.maps.gesture.MapProjection;
import de.talnolor.maps.gesture.VisibleTiles;
import de.talnolor.maps.overlays.LocationOverlay;
import de.talnolor.maps.overlays.Overlay;
import de.talnolor.maps.overlays.TileOverlay;
import de.talnolor.maps.tile.cache.CachedTileProvider;
import de.talnolor.maps.tile.cache.TileProvider;
import de.talnolor.maps.tile.cache.TileSourceType;
import de.talnolor.maps.tiles.source.ProviderTileSource;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.hint.JourneyMapHintLayer;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.hint.RouteMapHintLayer;
import de.talnolor.maps.overlay.LineItem;
import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.overlay2.BaseOverlay;
import de.talnolor.maps.overlay2.Disposable;
import de.talnolor.maps.overlay2.StopOverlay;
import de.talnolor.maps.overlay2.TrackOverlay;
import de.talnolor.maps.overlay2.VehicleOverlay;
import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.view.MapView;
import de.talnolor.maps.view2.MapController;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.MapMarkerBitmaps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Fragment embedding a {@link MapView}.
 */
public class MapFragment extends Fragment implements MapController
{

	/**
	 * One background thread serves every delayed redraw, so queued redraws run one after another
	 * and never on the main thread. It is shut down in onDestroy and made again by the next
	 * scheduleRefresh, as the fragment is added again after that.
	 */
	private ScheduledExecutorService scheduler;
	/**
	 * The original MapView
	 */
	MapView mapView;

	/**
	 * Used to remember the camera position until the map view exists.
	 */
	MapConfigLayer pendingCameraUpdate;

	/**
	 * Supplied by the constructor; onMapReady reads the rotation setting from it and hands it to
	 * setRotationEnabled.
	 */
	private MapConfig mapStyle;

	/**
	 * The camera of the map view
	 */
	VisibleTiles camera;

	/**
	 * Notified when the map padding changes
	 */
	MapEventListener mapListener;

	/**
	 * A delayed redraw task; non-null while a redraw is queued.
	 */
	ScheduledFuture scheduledRefresh;

	/**
	 * Written by setMyLocationEnabled and read back by isInteractive; it starts true.
	 */
	private boolean scrollEnabled = true;

	/**
	 * Returned by isLocationEnabled. The only assignments in this class set it to false, at its
	 * declaration and in clearPending.
	 */
	private boolean pending = false;

	/**
	 * Holds the setting so setRotationEnabled can be called before the view exists; isMapReady
	 * returns it.
	 */
	private boolean rotationEnabled = false;

	/**
	 * An indicating for the map type that will be set after the map will be ready
	 */
	private MapType mapMode = MapType.NORMAL;

	/**
	 * A cache for overlay markers
	 */
	private Map<String, BaseOverlay> markerCache = new HashMap<>();

	/**
	 * A queue for overlay markers that are waiting to be drawn, because the map is not ready yet
	 */
	private Map<String, BaseOverlay> pendingMarkers = new HashMap<>();

	/**
	 * A cache for vehicle overlay markers markers
	 */
	private Map<String, BaseOverlay> liveMarkerCache = new HashMap<>();

	/**
	 * A queue for vehicle overlay markers that are waiting to be drawn, because the map is not ready yet
	 */
	private Map<String, BaseOverlay> pendingLiveMarkers = new HashMap<>();

	/**
	 * A cache for line overlays
	 */
	private Map<Polyline, TrackOverlay> routeCache = new HashMap<>();

	/**
	 * A queue for line overlays that are waiting to be drawn, because the map is not ready yet
	 */
	private Map<Polyline, TrackOverlay> pendingRoutes = new HashMap<>();

	/**
	 * A collection of markers currently displayed in map sections
	 */
	private Map<AbstractMapLayer, List<MapMarker>> sectionItems = new HashMap<>();

	/**
	 * A collection of lines currently displayed in map sections
	 */
	private Map<AbstractMapLayer, List<Polyline>> sectionRoutes = new HashMap<>();

	/**
	 * Tile sources added while mapView is null. onMapReady turns each one into an overlay and then
	 * empties this list.
	 */
	private List<MapTileSource> pendingLayers = new LinkedList<>();
	/**
	 * Tile overlays on the map, by source; addTileOverlay checks this map so the same source is
	 * never added twice.
	 */
	private Map<MapTileSource, TileOverlay> layerOverlays = new HashMap<>();
	/**
	 * Filled by clearMap with every queued and shown tile source. onResume adds them back through
	 * addTileOverlay, unless clearMap was told not to keep state, which empties the list at once.
	 */
	private List<MapTileSource> pendingRemovals = new LinkedList<>();

	/**
	 * Snapshot taken in onPause. It is kept until restoreState succeeds, so whichever of onResume
	 * or onMapReady first finds a view applies it.
	 */
	private Bundle savedState;

	/**
	 * the map view will be adjusted as if it is covered towards the bottom
	 */
	private int paddingBottom;

	/**
	 * the map view will be adjusted as if it is covered towards the top
	 */
	private int paddingTop;

	/**
	 * the map view will be adjusted as if it is covered towards the left
	 */
	private int paddingLeft;

	/**
	 * All four paddings are stored even without a view, so that saveState can write them and
	 * setPadding can apply them later.
	 */
	private int paddingRight;
	/**
	 * The constructor's context, used for resources, bitmaps and overlays in place of the
	 * fragment's own context.
	 */
	private Context context;
	/**
	 * Built once and passed to every VehicleOverlay that addMarkerOverlay creates.
	 */
	private Bitmap defaultBitmap;
	/**
	 * Created on the first onMapReady and started again on each later call; clearMap stops it and
	 * takes it off the map.
	 */
	private LocationOverlay myLocationOverlay;

	public MapFragment(Context context, MapConfig mapStyle)
	{
		this.context = context;
		this.mapStyle = mapStyle;
		defaultBitmap = MapMarkerBitmaps.createLiveMapMarker(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// The view is built only once and then reused on later calls, so overlays already added to
		// it stay valid while the fragment lives.
		if(mapView == null)
		{
			mapView = new MapView(context);
			// The base map: OSM tiles from the file system cache first, then the tile server.
			TileProvider tileProvider = new CachedTileProvider(context, mapView);
			tileProvider.addSource(TileSourceType.FILESYSTEM);
			tileProvider.addSource(TileSourceType.DOWNLOAD);
			mapView.setTileProvider(tileProvider);
			mapView.setTileSource(tileProvider.getTileSet());
			// The same fragment is passed to every listener created below.
			mapView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
			// The camera is taken from the view once; getVisibleBounds, saveState, restoreState
			// and createLayerOverlay all read it.
			camera = mapView.getVisibleTiles();
			mapView.setOnCameraChangeListener(new PositionListener(this));
			// One listener object takes both plain taps and long presses on the map.
			StationSelectListener listener = new StationSelectListener(this);
			mapView.setOnMapClickListener(listener);
			mapView.setOnMapLongClickListener(listener);
			// One listener object takes taps on markers and on their info windows.
			TapListener tapListener = new TapListener(this);
			mapView.setOnMarkerClickListener(tapListener);
			mapView.setOnInfoWindowClickListener(tapListener);
		}
		return mapView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Puts back the tile layers that clearMap took off the map when it was told to keep state.
		if(pendingRemovals.size() > 0)
		{
			for(MapTileSource mapTileSource : pendingRemovals)
			{
				addTileOverlay(mapTileSource);
			}
			pendingRemovals.clear();
		}
		// savedState is dropped only when the restore worked, which needs a view; otherwise
		// onMapReady tries again.
		if(savedState != null && restoreState(savedState))
		{
			savedState = null;
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The snapshot stays in memory only; nothing here writes it to the instance state bundle.
		savedState = saveState(false);
	}

	@Override
	public void onDestroy()
	{
		// Keeping state moves every drawn overlay into the pending maps and leaves the tile
		// sources in pendingRemovals, so a new view can take them up again.
		clearMap(true);
		if(scheduler != null)
		{
			// shutdownNow drops a queued redraw. Both fields go to null, so the next
			// scheduleRefresh builds a new executor.
			scheduler.shutdownNow();
			scheduler = null;
		}
		scheduledRefresh = null;
		if(mapView != null)
		{
			mapView.setOnCameraChangeListener(null);
		}
		super.onDestroy();
		// Once mapView is null, later adds go to the pending maps and camera moves go to
		// pendingCameraUpdate.
		mapView = null;
	}

	@Override
	public void onResume2()
	{
		// Reads camera and mapView without null checks, so this needs a view. The zoom and center
		// come from the view, and the camera's rotation is reset first.
		camera.resetRotation();
		applyCameraUpdate(new MapConfigLayer(mapView.getMapCenter(), new MapOptions().setZoom(mapView.getZoom()).setMinZoom(0).setMaxZoom(0).setInteractive(true).setPoints(getVisibleBounds())));
	}

	/**
	 * Returns {min latitude and min longitude, max latitude and max longitude} over the four view
	 * corners as converted by the projection. It returns null when there is no view or when any
	 * step throws.
	 */
	final GeoPoint[] getVisibleBounds()
	{

		if(mapView == null)
		{
			return null;
		}
		try
		{
			MapProjection proj = mapView.getProjection();

			Point topLeft = new Point(0, 0);
			Point topRight = new Point(0, mapView.getHeight());
			Point bottomLeft = new Point(mapView.getWidth(), 0);
			Point bottomRight = new Point(mapView.getWidth(), mapView.getHeight());
			float[] pixels = new float[] { topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y };

			Matrix matrix = new Matrix(camera.getMatrix());
			matrix.setScale(1, 1, 0, 0);
			matrix.mapPoints(pixels);
			GeoPoint gTopLeft = proj.fromPixels(pixels[0], pixels[1]);
			GeoPoint gTopRight = proj.fromPixels(pixels[6], pixels[7]);
			GeoPoint gBottomRight = proj.fromPixels(pixels[4], pixels[5]);
			GeoPoint gBottomLeft = proj.fromPixels(pixels[2], pixels[3]);
			// Every corner goes into both min and max, so which corner a variable is named after
			// has no effect on the box. For example, corner latitudes 52.50, 52.52, 52.51 and
			// 52.49 give 52.49 to 52.52.
			double minLatitude = Math.min(Math.min(Math.min(gTopLeft.getLatitude(), gTopRight.getLatitude()), gBottomRight.getLatitude()), gBottomLeft.getLatitude());
			double maxLatitude = Math.max(Math.max(Math.max(gTopLeft.getLatitude(), gTopRight.getLatitude()), gBottomRight.getLatitude()), gBottomLeft.getLatitude());
			double minLongitude = Math.min(Math.min(Math.min(gTopLeft.getLongitude(), gTopRight.getLongitude()), gBottomRight.getLongitude()), gBottomLeft.getLongitude());
			double maxLongitude = Math.max(Math.max(Math.max(gTopLeft.getLongitude(), gTopRight.getLongitude()), gBottomRight.getLongitude()), gBottomLeft.getLongitude());

			return new GeoPoint[] { new GeoPoint(minLatitude, minLongitude), new GeoPoint(maxLatitude, maxLongitude) };
		}
		catch(Exception e)
		{
			return null;
		}
	}

	public void setRotationEnabled(boolean enabled)
	{
		rotationEnabled = enabled;
		if(mapView != null)
		{
			// Without a view the setting only goes into the field; onMapReady later calls this
			// method again with the mapStyle value.
			mapView.setRotationEnabled(enabled);
		}
	}

	@Override
	public boolean isMapReady()
	{
		return rotationEnabled;
	}

	public void clearPending(boolean clearPending)
	{
		pending = false;
	}

	@Override
	public boolean isLocationEnabled()
	{
		return pending;
	}

	@Override
	public void setMyLocationEnabled(boolean enabled)
	{
		scrollEnabled = enabled;
	}

	@Override
	public boolean isInteractive()
	{
		return scrollEnabled;
	}

	@Override
	public void setMapType(MapType mapType)
	{
		if(mapView != null)
		{
			// EMPTY hides the backdrop layer; every other type shows it.
			if(mapType == MapType.EMPTY)
			{
				mapView.getOverlayManager().getBackdrop().setVisible(false);
			}
			else
			{
				mapView.getOverlayManager().getBackdrop().setVisible(true);
			}
			// postInvalidate is used because it may be called from any thread, not only the main
			// one.
			mapView.postInvalidate();
		}
		// Stored even without a view, so that onMapReady can apply it and saveState can record it.
		mapMode = mapType;
	}

	/**
	 * Cache key is the unique key, or the name when that is null, followed by the class's canonical
	 * name. For example, key "12" on class a.B gives "12a.B", so equal ids on different Location2
	 * subclasses stay apart. With both id and name null, the key starts with "null".
	 */
	private String markerKey(Location2 location)
	{
		String key = location.getUniqueKey();
		if(key == null)
		{
			key = location.getName();
		}
		return key + location.getClass().getCanonicalName();
	}

	@Override
	public BaseOverlay addRouteOverlay(@NonNull de.talnolor.maps.MapMarker marker)
	{
		// Stop overlays are keyed through markerKey on the marker's point, so each point has at
		// most one overlay at a time.
		String cacheKey = markerKey(marker.getPoint());

		// The drawn cache is checked before the pending queue. An existing overlay is reset and
		// returned without a new redraw being scheduled.
		if(markerCache.containsKey(cacheKey))
		{
			markerCache.get(cacheKey).reset();
			return markerCache.get(cacheKey);
		}
		else if(pendingMarkers.containsKey(cacheKey))
		{
			pendingMarkers.get(cacheKey).reset();
			return pendingMarkers.get(cacheKey);
		}

		Bitmap stationIconBitmap = null;
		// A ready bitmap wins over a resource id; an id of 0 means there is no icon.
		if(marker.getIcon() != null)
		{
			stationIconBitmap = marker.getIcon();
		}
		else if(marker.getIconId() != 0)
		{
			Drawable baseStationIconDrawable = ContextCompat.getDrawable(context, marker.getIconId());
			// A drawable that is not a BitmapDrawable leaves the icon null, and StopOverlay gets
			// null.
			if(baseStationIconDrawable instanceof BitmapDrawable)
			{
				stationIconBitmap = ((BitmapDrawable) baseStationIconDrawable).getBitmap();
			}
		}
		final BaseOverlay overlay = new StopOverlay(context, marker, stationIconBitmap, this);

		// The anchor fractions come from the marker type, so each type can place its point
		// differently on the icon.
		overlay.setAnchor(marker.getMarkerType().getXFraction(context), marker.getMarkerType().getYFraction(context));

		// Without a view the overlay only waits in pendingMarkers; onMapReady adds it to the map
		// and moves it to markerCache.
		if(mapView == null)
		{
			pendingMarkers.put(cacheKey, overlay);
		}
		else
		{
			overlay.addToMap(context, mapView);
			markerCache.put(cacheKey, overlay);
			scheduleRefresh();
		}
		return overlay;

	}

	@Override
	public MapItem addMarkerOverlay(@NonNull de.talnolor.maps.MapItem marker)
	{
		ConnectionResult journey = marker.getRoute();

		// Vehicle markers are keyed by journey name followed by origin name and the journey's
		// reference, one per trip. An existing one is returned as is, without reset, unlike stop
		// markers.
		String cacheKey = journey.getTitle() + journey.getStartName() + journey.getProduct().getName();

		if(liveMarkerCache.containsKey(cacheKey))
		{
			return liveMarkerCache.get(cacheKey);
		}
		else if(pendingLiveMarkers.containsKey(cacheKey))
		{
			return pendingLiveMarkers.get(cacheKey);
		}

		// The vehicle icon is scaled to this diameter in pixels; the badge bitmap is used at its
		// own size.
		int markerSize = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_livemap_diameter);

		Bitmap routeIconBitmap = null;
		if(marker.getIcon() != null)
		{
			routeIconBitmap = BitmapUtils.scaleBitmap(context, marker.getIcon(), markerSize);
		}
		else if(marker.getIconResId() != 0)
		{
			routeIconBitmap = BitmapUtils.loadScaledBitmap(context, marker.getIconResId(), markerSize);
		}

		Bitmap stationIconBitmap = null;
		if(marker.getBadgeIcon() != null)
		{
			stationIconBitmap = marker.getBadgeIcon();
		}
		else if(marker.getBadgeIconResId() != 0)
		{
			Drawable baseStationIconDrawable = ContextCompat.getDrawable(context, marker.getBadgeIconResId());
			if(baseStationIconDrawable instanceof BitmapDrawable)
			{
				stationIconBitmap = ((BitmapDrawable) baseStationIconDrawable).getBitmap();
			}
		}

		BaseOverlay liveMarkerOverlay = new VehicleOverlay(context, marker, routeIconBitmap, stationIconBitmap, this, defaultBitmap);
		// Vehicle markers are centered on their position.
		liveMarkerOverlay.setAnchor(0.5f, 0.5f);

		if(mapView == null)
		{
			pendingLiveMarkers.put(cacheKey, liveMarkerOverlay);
		}
		else
		{
			liveMarkerOverlay.addToMap(context, mapView);
			liveMarkerCache.put(cacheKey, liveMarkerOverlay);
			scheduleRefresh();
		}
		return liveMarkerOverlay;
	}

	@Override
	public void selectLocation(@NonNull Location2 location)
	{
		// Removes the stop marker for this location. Because temporarily is false, the overlay's
		// layer-member flag is left as it is.
		removeMarker(location, false);
	}

	/**
	 * A queued overlay is always dropped. A drawn one is taken off the map only when it is neither
	 * selected nor pinned; otherwise it stays both drawn and cached. A redraw is scheduled
	 * whenever a drawn entry exists, even if it stays.
	 */
	private void removeMarker(@NonNull Location2 location, boolean temporarily)
	{
		String cacheKey = markerKey(location);

		if(pendingMarkers.containsKey(cacheKey))
		{

			// temporarily is true when a whole layer is removed, so the overlay stops counting as
			// a layer member before it is checked.
			if(temporarily)
			{
				pendingMarkers.get(cacheKey).setLayerMember(false);
			}

			if(pendingMarkers.get(cacheKey).getMarker() != null)
			{
				mapView.getOverlayManager().remove(pendingMarkers.get(cacheKey).getMarker());
			}
			pendingMarkers.remove(cacheKey);
		}

		if(markerCache.containsKey(cacheKey))
		{
			BaseOverlay overlay = markerCache.get(cacheKey);
			if(temporarily)
			{
				overlay.setLayerMember(false);
			}
			if(!overlay.isSelected() && !overlay.isPinned())
			{
				if(markerCache.get(cacheKey).getMarker() != null)
				{
					mapView.getOverlayManager().remove(markerCache.get(cacheKey).getMarker());
				}
				markerCache.remove(cacheKey);
			}
			scheduleRefresh();
		}

	}

	@Override
	public void selectJourney(@NonNull ConnectionResult journey)
	{
		// Must build the key exactly as addMarkerOverlay does, or the vehicle marker is never
		// found.
		String cacheKey = journey.getTitle() + journey.getStartName() + journey.getProduct().getName();

		if(pendingLiveMarkers.containsKey(cacheKey))
		{
			if(pendingLiveMarkers.get(cacheKey).getMarker() != null)
			{
				mapView.getOverlayManager().remove(pendingLiveMarkers.get(cacheKey).getMarker());
			}
			pendingLiveMarkers.remove(cacheKey);
		}

		// Unlike removeMarker, this checks no selected or pinned state: a drawn vehicle marker is
		// always removed.
		if(liveMarkerCache.containsKey(cacheKey))
		{
			if(liveMarkerCache.get(cacheKey).getMarker() != null)
			{
				mapView.getOverlayManager().remove(liveMarkerCache.get(cacheKey).getMarker());
			}
			liveMarkerCache.remove(cacheKey);
			scheduleRefresh();
		}

	}

	public LineItem getRoute(@NonNull Polyline polyline)
	{
		// Routes are keyed by the Polyline itself, so finding one depends on Polyline's equals and
		// hashCode.
		if(routeCache.containsKey(polyline))
		{
			return routeCache.get(polyline);
		}
		else if(pendingRoutes.containsKey(polyline))
		{
			return pendingRoutes.get(polyline);
		}

		// The index is the number of routes already known, drawn plus queued, so each new route
		// gets a higher value.
		int drawOrderIndex = routeCache.size() + pendingRoutes.size();
		float routePathWidth = context.getResources().getDimension(R.dimen.haf_map_route_width);
		float routePathBackgroundWidth = context.getResources().getDimension(R.dimen.haf_map_route_background_width);

		TrackOverlay routePath = new TrackOverlay(polyline, this);
		routePath.setLineWidth(routePathWidth);
		routePath.setOutlineWidth(routePathBackgroundWidth);
		// Opacity is set from the index: the first route gets 0.2 and the third gets 2.2.
		routePath.setOpacity(drawOrderIndex + 0.2f);
		routePath.setClickable(true);
		routePath.setHighlighted(true);
		routePath.setColor(polyline.getForegroundColor());

		if(mapView == null)
		{
			pendingRoutes.put(polyline, routePath);
		}
		else
		{
			routePath.addToMap(context, mapView);
			routeCache.put(polyline, routePath);
			scheduleRefresh();
		}
		return routePath;
	}

	public void removeRoute(@NonNull Polyline polyline)
	{

		// Takes the route out of the queue and off the map; a redraw is scheduled only if it was
		// drawn.
		if(pendingRoutes.containsKey(polyline))
		{
			if(pendingRoutes.get(polyline).getMarker() != null)
			{
				mapView.getOverlayManager().remove(pendingRoutes.get(polyline).getMarker());
			}
			pendingRoutes.remove(polyline);
		}

		if(routeCache.containsKey(polyline))
		{
			if(routeCache.get(polyline).getMarker() != null)
			{
				mapView.getOverlayManager().remove(routeCache.get(polyline).getMarker());
			}
			routeCache.remove(polyline);
			scheduleRefresh();
		}

	}

	@Override
	public void addMapListener(@NonNull AbstractMapLayer listener)
	{
		// The items are copied, so removeMapListener removes exactly what was added, even if the
		// layer changes later.
		List<MapMarker> items = new LinkedList<>(listener.getItemsCopy());
		for(de.talnolor.maps.MapMarker item : items)
		{
			// Each marker is flagged as a member of a layer; removeMarker clears the flag again
			// when the layer is removed.
			addRouteOverlay(item).setLayerMember(true);
		}
		sectionItems.put(listener, items);

		List<Polyline> routes = new LinkedList<>(listener.getLayers());
		for(Polyline polyline : routes)
		{
			getRoute(polyline);
		}

		// Routes are recorded only when there are some, which is why hasMapListener checks both
		// maps.
		if(routes.size() > 0)
		{
			sectionRoutes.put(listener, routes);
		}

	}

	@Override
	public void removeMapListener(@NonNull AbstractMapLayer listener)
	{
		if(sectionItems.containsKey(listener))
		{
			for(de.talnolor.maps.MapMarker item : sectionItems.get(listener))
			{
				// Removed with temporarily true, so markers that are selected or pinned stay on
				// the map after their layer goes.
				removeMarker(item.getPoint(), true);
			}
			sectionItems.remove(listener);
		}

		if(sectionRoutes.containsKey(listener))
		{
			for(Polyline polyline : sectionRoutes.get(listener))
			{
				removeRoute(polyline);
			}
			sectionRoutes.remove(listener);
		}
	}

	@Override
	public boolean hasMapListener(@NonNull AbstractMapLayer listener)
	{
		return sectionRoutes.containsKey(listener) || sectionItems.containsKey(listener);
	}

	@Override
	public int getZoomLevel()
	{
		return sectionRoutes.size();
	}

	@Override
	public void addTileOverlay(@NonNull MapTileSource tileLayer)
	{
		// Each branch skips a source it already holds, so repeated calls in either state add
		// nothing.
		if(mapView == null && !pendingLayers.contains(tileLayer))
		{
			pendingLayers.add(tileLayer);
		}
		else if(mapView != null && !layerOverlays.containsKey(tileLayer))
		{
			TileOverlay tileOverlay = createLayerOverlay(tileLayer);
			mapView.getOverlayManager().add((Overlay) tileOverlay);
			layerOverlays.put(tileLayer, tileOverlay);
			// Auto refresh is switched on only once the overlay is on the map; refreshTileOverlay
			// switches it off again.
			tileLayer.setAutoRefresh(true);
			scheduleRefresh();
		}
	}

	private TileOverlay createLayerOverlay(@NonNull MapTileSource tileLayer)
	{
		// The zoom range is the larger of the view's minimum and getTileWidth, up to the smaller
		// of the view's maximum and getTileHeight. A view range of 0 to 20 with values 5 and 16
		// gives 5 to 16. The method reads mapView, so it needs a view.
		ProviderTileSource tileSource = new ProviderTileSource(context, tileLayer, Math.max(mapView.getMinZoomLevel(), tileLayer.getTileWidth()), Math.min(mapView.getMaxZoomLevel(), tileLayer.getTileHeight()));
		TileProvider tileProvider = new CachedTileProvider(context, tileSource, mapView);
		// Layers that are not online-only try the file system first, then zip files, then the
		// download; online-only layers use the download alone.
		if(!tileLayer.isOnlineOnly())
		{
			tileProvider.addSource(TileSourceType.FILESYSTEM);
			tileProvider.addSource(TileSourceType.ZIPFILE);
		}
		tileProvider.addSource(TileSourceType.DOWNLOAD);
		TileOverlay tileOverlay = new TileOverlay(tileProvider, camera);
		tileOverlay.setCallback(null);
		return tileOverlay;
	}

	@Override
	public void removeTileOverlay(@NonNull MapTileSource tileLayer)
	{
		// The entry stays in layerOverlays and on the map with its tiles emptied, so a later
		// addTileOverlay for the same source finds it present and does nothing.
		if(layerOverlays.containsKey(tileLayer))
		{
			TileOverlay tileOverlay = layerOverlays.get(tileLayer);
			if(tileOverlay != null)
			{
				tileOverlay.clearTiles();
				tileOverlay.setCallback(null);
			}
			scheduleRefresh();
		}
	}

	@Override
	public void refreshTileOverlay(@NonNull MapTileSource tileLayer)
	{
		// Drops the source from the queue, then takes its overlay off the map, out of
		// layerOverlays and out of auto refresh.
		if(pendingLayers.contains(tileLayer))
		{
			pendingLayers.remove(tileLayer);
		}

		if(layerOverlays.containsKey(tileLayer))
		{
			TileOverlay tileOverlay = layerOverlays.get(tileLayer);
			if(mapView != null)
			{
				mapView.getOverlayManager().remove(tileOverlay);
			}
			layerOverlays.remove(tileLayer);
			tileLayer.setAutoRefresh(false);
			scheduleRefresh();
			// The overlay, now off the map, is handed to DeferredRefresh on a new thread, away
			// from the main thread.
			new Thread(new DeferredRefresh(this, tileOverlay)).start();
		}
	}

	public Bundle saveState(boolean onlyCamera)
	{
		Bundle bundle = new Bundle();
		// Gives an empty bundle when there is no view, no map center, no camera or no map mode;
		// restoreState then falls back to current values for every key.
		if(mapView == null)
		{
			return bundle;
		}
		GeoPoint mapCenter = mapView.getMapCenter();
		if(mapCenter == null || camera == null || mapMode == null)
		{
			return bundle;
		}
		// A camera update still waiting in pendingCameraUpdate is saved ahead of where the map
		// currently points.
		bundle.putDouble("campos.latitude", pendingCameraUpdate != null ? pendingCameraUpdate.getLocation().getLatitude() : mapCenter.getLatitude());
		bundle.putDouble("campos.longitude", pendingCameraUpdate != null ? pendingCameraUpdate.getLocation().getLongitude() : mapCenter.getLongitude());
		// Zoom is capped at 12, so a saved zoom of 15.5 comes back as 12. Tilt is always saved as
		// 0.
		bundle.putFloat("campos.zoom", Math.min(pendingCameraUpdate != null ? pendingCameraUpdate.getZoom() : mapView.getZoom(), 12));
		bundle.putFloat("campos.bearing", camera.getRotation());
		bundle.putFloat("campos.tilt", 0f);
		bundle.putInt("campos.type", mapMode.getValue());
		bundle.putInt("padding.left", paddingLeft);
		bundle.putInt("padding.top", paddingTop);
		bundle.putInt("padding.right", paddingRight);
		bundle.putInt("padding.bottom", paddingBottom);
		return bundle;
	}

	public boolean restoreState(Bundle savedState)
	{
		// Returns false only when there is no bundle or no view; any other bundle counts as
		// restored.
		if(savedState == null || mapView == null)
		{
			return false;
		}
		GeoPoint mapCenter = mapView.getMapCenter();
		// Missing keys fall back to the view's current values, or to 0 when it has no center;
		// missing paddings fall back to 0.
		double latitude = savedState.getDouble("campos.latitude", mapCenter != null ? mapCenter.getLatitude() : 0);
		double longitude = savedState.getDouble("campos.longitude", mapCenter != null ? mapCenter.getLongitude() : 0);
		float zoom = savedState.getFloat("campos.zoom", mapView.getZoom());
		float bearing = savedState.getFloat("campos.bearing", camera.getRotation());

		int type = savedState.getInt("campos.type", mapMode.getValue());
		setPadding(savedState.getInt("padding.left", 0), savedState.getInt("padding.top", 0), savedState.getInt("padding.right", 0), savedState.getInt("padding.bottom", 0));
		applyCameraUpdate(new MapConfigLayer(new GeoPoint(latitude, longitude), new MapOptions().setZoom(zoom).setMinZoom(bearing).setMaxZoom(0).setInteractive(false).setPoints(getVisibleBounds())));
		setMapType(MapType.fromValue(type));
		return true;
	}

	@Override
	public void setSelectionListener(MapEventListener mapListener)
	{
		this.mapListener = mapListener;
	}

	@Override
	public int getAvailabilityStatus()
	{
		return 0;
	}

	@Override
	public void clearOverlays()
	{
		clearMap(false);
	}

	/**
	 * Handles stop markers, vehicle markers and routes in the same three steps. Queued overlays
	 * are disposed, drawn ones are taken off the map, disposed and moved into the pending map, and
	 * then the drawn cache is emptied. When keepState is false, every pending entry is then
	 * removed as well.
	 */
	private void clearMap(boolean keepState)
	{

		if(myLocationOverlay != null)
		{
			myLocationOverlay.stop();
			if(mapView != null)
			{
				mapView.getOverlayManager().remove(myLocationOverlay);
			}
		}

		for(Disposable marker : pendingMarkers.values())
		{
			marker.dispose();
		}
		for(Map.Entry<String, BaseOverlay> entry : markerCache.entrySet())
		{
			if(mapView != null)
			{
				mapView.getOverlayManager().remove(entry.getValue().getMarker());
			}
			entry.getValue().dispose();
			pendingMarkers.put(entry.getKey(), entry.getValue());
		}

		markerCache.clear();
		if(!keepState)
		{
			// The loop runs over a copy because selectLocation removes entries from
			// pendingMarkers; iterating the map itself while it changes would throw.
			Map<String, BaseOverlay> clone = new HashMap<>(pendingMarkers);
			for(Map.Entry<String, BaseOverlay> entry : clone.entrySet())
			{
				// The marker's point gives the same markerKey that addRouteOverlay stored, so the
				// right entry is dropped.
				selectLocation(entry.getValue().getMapMarker().getPoint());
			}
			clone.clear();
		}

		for(Disposable marker : pendingLiveMarkers.values())
		{
			marker.dispose();
		}
		for(Map.Entry<String, BaseOverlay> entry : liveMarkerCache.entrySet())
		{
			if(mapView != null)
			{
				mapView.getOverlayManager().remove(entry.getValue().getMarker());
			}
			entry.getValue().dispose();
			pendingLiveMarkers.put(entry.getKey(), entry.getValue());
		}

		liveMarkerCache.clear();
		if(!keepState)
		{
			Map<String, BaseOverlay> clone = new HashMap<>(pendingLiveMarkers);
			for(Map.Entry<String, BaseOverlay> entry : clone.entrySet())
			{
				// selectJourney rebuilds the key from the journey, the same way addMarkerOverlay
				// did, and removes from pendingLiveMarkers, which this copy protects.
				selectJourney(entry.getValue().getMap().getRoute());
			}
			clone.clear();
		}

		for(TrackOverlay routePath : pendingRoutes.values())
		{
			routePath.dispose();
		}
		for(Map.Entry<Polyline, TrackOverlay> entry : routeCache.entrySet())
		{
			if(mapView != null)
			{
				mapView.getOverlayManager().remove(entry.getValue().getMarker());
			}
			entry.getValue().dispose();
			pendingRoutes.put(entry.getKey(), entry.getValue());
		}

		routeCache.clear();
		if(!keepState)
		{
			Map<Polyline, TrackOverlay> clone = new HashMap<>(pendingRoutes);
			for(Map.Entry<Polyline, TrackOverlay> entry : clone.entrySet())
			{
				// removeRoute empties pendingRoutes, which is why this loop also runs over a copy.
				removeRoute(entry.getKey());
			}
			clone.clear();
		}

		// Collects queued and shown tile sources first, since refreshTileOverlay changes both
		// pendingLayers and layerOverlays.
		pendingRemovals.clear();
		for(MapTileSource source : pendingLayers)
		{
			pendingRemovals.add(source);
		}
		for(MapTileSource source : layerOverlays.keySet())
		{
			pendingRemovals.add(source);
		}
		for(MapTileSource source : pendingRemovals)
		{
			refreshTileOverlay(source);
		}

		// With keepState true, pendingRemovals keeps the sources so onResume can add them back.
		if(!keepState)
		{
			pendingRemovals.clear();
		}

	}

	@Override
	public GeoPoint getCenter()
	{
		// Returns null without a view.
		if(mapView != null)
		{
			return mapView.getMapCenter();
		}
		else
		{
			return null;
		}
	}

	@Override
	public void moveCamera(MapOptions mapOptions)
	{
		// One point centers the camera on it using the caller's options. Several points are fitted
		// as a box. A null or empty array moves nothing.
		if(mapOptions.getPoints() != null && mapOptions.getPoints().length == 1)
		{
			applyCameraUpdate(new MapConfigLayer(mapOptions.getPoints()[0], mapOptions));
		}
		else if(mapOptions.getPoints() != null && mapOptions.getPoints().length > 1)
		{
			// Works in integer E6 degrees. Midpoint sums stay within int range, since E6
			// longitudes are at most 180,000,000 in size.
			int minLat = Integer.MAX_VALUE;
			int maxLat = Integer.MIN_VALUE;
			int minLon = Integer.MAX_VALUE;
			int maxLon = Integer.MIN_VALUE;
			for(GeoPoint geoPoint : mapOptions.getPoints())
			{
				if(geoPoint != null)
				{
					minLat = Math.min(minLat, geoPoint.getLatitudeE6());
					minLon = Math.min(minLon, geoPoint.getLongitudeE6());
					maxLat = Math.max(maxLat, geoPoint.getLatitudeE6());
					maxLon = Math.max(maxLon, geoPoint.getLongitudeE6());
				}
			}
			// For example, latitudes 52,500,000 and 52,520,000 give a center of 52,510,000 and a
			// span of 20,000.
			int lat = (minLat + maxLat) / 2;
			int lon = (minLon + maxLon) / 2;

			int padding = context.getResources().getDimensionPixelOffset(R.dimen.haf_map_padding);

			// The fit gets the box spans and a padding resource in pixels. Of the caller's
			// options, only the interactive flag is carried over.
			MapConfigLayer mapConfigLayer = new FittedMapConfigLayer(new GeoPoint(lat, lon), new MapOptions().setMinZoom(0).setMaxZoom(0).setInteractive(mapOptions.isInteractive()).setPoints(getVisibleBounds()), maxLat - minLat, maxLon - minLon, padding);
			applyCameraUpdate(mapConfigLayer);
		}
	}

	@Override
	public float getZoom()
	{
		// Returns 0 without a view.
		return mapView != null ? mapView.getZoom() : 0.0f;
	}

	@Override
	public GeoPoint toGeoPoint(float x, float y)
	{
		// Both conversions read mapView without a check, so they need a view.
		return mapView.getProjection().fromPixels(x, y);
	}

	@Override
	public Point toScreenPoint(GeoPoint location, Point reuse)
	{
		return mapView.getProjection().toPixels(location, reuse);
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom)
	{
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
		// Without a view the values are only stored; saveState keeps them, and restoreState
		// applies them through this method.
		if(mapView == null)
		{
			return;
		}
		// The cast needs the view to sit in a FrameLayout; the padding is applied as layout
		// margins.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mapView.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		mapView.setLayoutParams(params);
		if(mapListener != null)
		{
			mapListener.onReset();
		}
	}

	@Override
	public int getMapHeight()
	{
		return mapView != null ? mapView.getHeight() : 0;
	}

	@Override
	public Fragment getFragment()
	{
		return this;
	}

	@Override
	public void refresh()
	{
	}

	@Override
	@NonNull
	public List<Location2> getSelectedLocations()
	{
		// The list is rebuilt from each registered layer's current items, not from the lists
		// addMapListener recorded.
		List<Location2> items = new ArrayList<>();
		for(AbstractMapLayer layer : sectionItems.keySet())
		{
			for(MapMarker item : layer.getItemsCopy())
			{
				items.add(item.getPoint());
			}
		}
		return items;
	}

	public void scheduleRefresh()
	{
		// While a redraw is queued, later calls add nothing. The 250 ms delay lets the changes
		// made in that time share one redraw.
		if(scheduledRefresh == null)
		{
			if(scheduler == null)
			{
				scheduler = Executors.newScheduledThreadPool(1);
			}
			scheduledRefresh = scheduler.schedule(new RedrawTask(this), 250, TimeUnit.MILLISECONDS);
		}
	}

	private void applyCameraUpdate(@NonNull MapConfigLayer mapAction)
	{
		// Without a view only the latest update is kept, replacing any earlier one.
		if(mapView == null)
		{
			pendingCameraUpdate = mapAction;
			return;
		}
		mapAction.attachView(mapView);
		// The update is posted to the main looper, so this may be called from any thread; the move
		// runs later, not inside this call.
		new Handler(Looper.getMainLooper()).post(new LocationUpdate(this, mapAction));
	}

	/**
	 * Searches only drawn stop overlays, one by one, so a marker still queued gives null.
	 */
	Location2 findMarkerItem(@NonNull Overlay item)
	{
		for(BaseOverlay baseOverlay : markerCache.values())
		{
			if(baseOverlay.getMarker() != null && baseOverlay.getMarker().equals(item) && baseOverlay.getMarker() != null)
			{
				return baseOverlay.getMapMarker().getPoint();
			}
		}
		return null;
	}

	/**
	 * Searches only drawn vehicle overlays and returns the journey of the first one whose marker
	 * equals the item.
	 */
	ConnectionResult findLiveMarkerItem(@NonNull Overlay item)
	{
		for(BaseOverlay baseOverlay : liveMarkerCache.values())
		{
			if(baseOverlay.getMarker() != null && baseOverlay.getMarker().equals(item) && baseOverlay.getMap() != null)
			{
				return baseOverlay.getMap().getRoute();
			}
		}
		return null;
	}

	/**
	 * Returns true only when the location's key matches a marker that is not TRAFFIC in a
	 * JourneyMapHintLayer or RouteMapHintLayer, and the USE_MAP_FLYOUT_IN_DETAIL_MAP setting is
	 * off, which is its default.
	 */
	boolean isInDetailMap(@NonNull Location2 location2)
	{
		String cacheKey = markerKey(location2);

		for(Map.Entry<AbstractMapLayer, List<MapMarker>> entry : sectionItems.entrySet())
		{
			if(entry.getKey() instanceof JourneyMapHintLayer || entry.getKey() instanceof RouteMapHintLayer)
			{
				for(MapMarker item : entry.getValue())
				{
					// Keys are compared rather than objects, so another Location2 instance with
					// the same id and class also matches.
					if(cacheKey.equals(markerKey(item.getPoint())) && item.getMarkerType() != MarkerType.TRAFFIC && !AppConfig2.getInstance().getBoolean("USE_MAP_FLYOUT_IN_DETAIL_MAP", false))
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	final void onMapReady()
	{
		if(mapView == null)
		{
			return;
		}
		if(myLocationOverlay == null)
		{
			// This overlay uses the fragment's own context, unlike the other overlays, which use
			// the constructor's context.
			myLocationOverlay = new LocationOverlay(getContext(), mapView);
		}

		myLocationOverlay.start();
		mapView.getOverlayManager().add(myLocationOverlay);

		// Keys are collected first and removed after the loop, since removing from pendingMarkers
		// while iterating over it would throw.
		List<String> clear = new LinkedList<>();
		for(Map.Entry<String, BaseOverlay> entry : pendingMarkers.entrySet())
		{
			entry.getValue().addToMap(context, mapView);
			markerCache.put(entry.getKey(), entry.getValue());
			clear.add(entry.getKey());
		}
		for(String zero : clear)
		{
			pendingMarkers.remove(zero);
		}

		clear = new LinkedList<>();
		for(Map.Entry<String, BaseOverlay> entry : pendingLiveMarkers.entrySet())
		{
			entry.getValue().addToMap(context, mapView);
			liveMarkerCache.put(entry.getKey(), entry.getValue());
			clear.add(entry.getKey());
		}

		for(String zero : clear)
		{
			pendingLiveMarkers.remove(zero);
		}

		List<Polyline> routePaths = new LinkedList<>();
		for(Map.Entry<Polyline, TrackOverlay> entry : pendingRoutes.entrySet())
		{
			entry.getValue().addToMap(context, mapView);
			routeCache.put(entry.getKey(), entry.getValue());
			routePaths.add(entry.getKey());
		}
		for(Polyline polyline : routePaths)
		{
			pendingRoutes.remove(polyline);
		}

		List<MapTileSource> layers = new LinkedList<>();
		for(MapTileSource mapTileSource : pendingLayers)
		{
			// A source that already has an overlay is not added again, but it still leaves the
			// queue.
			if(!layerOverlays.containsKey(mapTileSource))
			{
				TileOverlay overlay = createLayerOverlay(mapTileSource);

				mapView.getOverlayManager().add((Overlay) overlay);
				layerOverlays.put(mapTileSource, overlay);
				mapTileSource.setAutoRefresh(true);
			}
			layers.add(mapTileSource);
		}
		for(MapTileSource source : layers)
		{
			pendingLayers.remove(source);
		}
		// The saved state is restored only after all overlays are on the map, and before any
		// stored camera update.
		if(savedState != null && restoreState(savedState))
		{
			savedState = null;
		}
		// Posted after the restored camera, so it runs after it on the main thread. It stays in
		// pendingCameraUpdate, and saveState keeps reading its position ahead of the map center.
		if(pendingCameraUpdate != null)
		{
			applyCameraUpdate(pendingCameraUpdate);
		}
		setMapType(mapMode);
		clearPending(mapStyle.isCurrentPositionEnabled());
		setRotationEnabled(mapStyle.isRotationEnabled());
	}


	@Override
	public int getLayerCount()
	{
		// addMapListener always records a layer here, even one without markers, so this counts
		// every registered layer.
		return sectionItems.size();
	}

	@Override
	public int getPaddingTop()
	{
		return paddingTop;
	}

	@Override
	public int getPaddingLeft()
	{
		return paddingLeft;
	}

	/**
	 * The app's own map view draws no on-screen controls, so there is nothing to show or hide.
	 */
	@Override
	public void setControlsEnabled(boolean enabled)
	{
	}
}
