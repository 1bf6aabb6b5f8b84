package de.talnolor.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import de.talnolor.app.AppConfig2;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.view2.MapController;
import de.talnolor.maps.google.GoogleMapFragment;
import de.talnolor.maps.fragment.MapFragment;

import java.util.Locale;

/**
 * Creates map controllers for the configured map style.
 */
public class MapProvider {
    private static MapProvider instance;
    private MapStyle style;

    /**
     * Created on the first call and shared after that.
     */
    public static MapProvider getInstance() {
        if (instance == null)
            instance = new MapProvider();
        return instance;
    }

    @SuppressLint("DefaultLocale")
    private MapProvider() {
        try {
            // Upper-casing with Locale.ROOT lets "osm" match OSM on any device locale. An unknown
            // name makes fromName throw; the exception is logged and the Google style is used.
            style = MapStyle.fromName(AppConfig2.getInstance().getString("MAP_STYLE", "GOOGLE").toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            Log.w("MAPS", "Error in MapStyle: " + e.getMessage());
            style = MapStyle.GOOGLE;
        }
    }

    public MapController createMapView(Context context, MapConfig config) {
        return createMapViewForStyle(context, config, style);
    }

    /**
     * Every style other than OSM gets a Google map, including any style added later.
     */
    public MapController createMapViewForStyle(Context context, MapConfig config, MapStyle style) {

        MapController result;

        switch (style) {
            case GOOGLE:
                result = new GoogleMapFragment(context, config);
                break;
            case OSM:
                result = new MapFragment(context, config);
                break;
            default:
                result = new GoogleMapFragment(context, config);
        }

        return result;
    }
}
