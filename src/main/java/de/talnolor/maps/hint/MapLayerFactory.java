package de.talnolor.maps.hint;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneyCollection2;
import de.talnolor.data.Location2;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.maps.MapEventListener;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MarkerType;
import de.talnolor.utils.LocationDrawableProvider;

import java.util.List;
import java.util.Vector;

/**
 * Every method returns a layer whose items are already loaded through load(). The layer has not
 * yet been handed to the callback's addMarker.
 */
public class MapLayerFactory {

    /**
     * Create a MapLayer to draw the connection on the map via the callback.
     *
     * @param context  Context where the MapHintLayer is created
     * @param conn     Connection which should be displayed on the map
     * @param callback callback where the MapHintLayer should add the Connection
     */
    public static AbstractMapLayer create(final Context context, final Connection2 conn, MapEventListener callback) {
        // Same as the four-argument overload with transportLayer false, which gives a
        // RouteMapHintLayer.
        return create(context, conn, false, callback);
    }

    /**
     * Create a MapLayer to draw the connection on the map via the callback.
     *
     * @param context  Context where the MapHintLayer is created
     * @param conn     Connection which should be displayed on the map
     * @param callback callback where the MapHintLayer should add the Connection
     */
    public static AbstractMapLayer create(final Context context, final Connection2 conn, boolean transportLayer, MapEventListener callback) {
        // A transport layer draws the connection with InactiveRouteMapHintLayer instead of
        // RouteMapHintLayer.
        if (transportLayer) {
            return new InactiveRouteMapHintLayer(context, conn, callback).load();
        }

        return new RouteMapHintLayer(context, conn, callback).load();
    }

    /**
     * Create a MapLayer to draw the connection on the map via the callback.
     *
     * @param context  Context where the MapHintLayer is created
     * @param conn     Connection which should be displayed on the map
     * @param callback callback where the MapHintLayer should add the Connection
     */
    public static AbstractMapLayer createFromJourney(final Context context, final Connection conn, MapEventListener callback, boolean transportLayer) {
        // Unlike create, transportLayer comes last here and is passed on to the layer instead of
        // choosing the class.
        return new JourneyMapHintLayer(context, conn, callback, transportLayer).load();
    }

    public static AbstractMapLayer createFromItems(final Context context, Vector<MapMarker> markers, MapEventListener callback) {
        return new VectorMapLayer(context, markers, callback).load();
    }

    public static AbstractMapLayer createFromItem(final Context context, Location2 location2, MarkerType type, MapEventListener callback) {
        return new LocationOverlay(context, location2, type, callback).load();
    }

    public static AbstractMapLayer createFromList(final Context context, List<TakeMeThereItem> items, MapEventListener callback) {
        return new TakeMeMarkerLayer(context, items, callback).load();
    }

    public static AbstractMapLayer createFromGisElement(Context context, GisElement element, final MapEventListener callback) {
        return new SingleRouteMapHintLayer(context, element, callback).load();
    }

    public static AbstractMapLayer createFromSet(Context context, JourneyCollection2 items, MapEventListener callback) {
        Vector<MapMarker> markerList = new Vector<>();

        // Every location becomes a NORMAL marker with its own bitmap, in the collection's order.
        for (Location2 loc : items.getLocations()) {
            Bitmap image = new LocationDrawableProvider(context, loc).getLocationBitmap(15.5f);
            markerList.add(new MapMarker(loc, image, MarkerType.NORMAL));
        }

        // Delegates so the result is a VectorMapLayer that copies markerList on every load.
        return createFromItems(context, markerList, callback);
    }
}
