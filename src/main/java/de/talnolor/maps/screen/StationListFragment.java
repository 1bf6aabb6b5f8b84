/*
 * Lists the stations around the map's visible area, sorted by distance. reloadStations starts a
 * MapItemLoader. Its StationSearchCallback sorts the results with the comparator stored under
 * "DISTANCE" and posts them to the main thread, where the adapter is refilled and the progress
 * view updated. Camera moves arrive through onStationsUpdated, which either picks one selected
 * point or replaces the search area with a bounding box, then reloads if the fragment is resumed.
 * The search area starts as the product filter's positions.
 */
package de.talnolor.maps.screen;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.hint.MapItemLoader;
import de.talnolor.maps.hint.ModeListener;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.ui.view.EmptyAdapterView;
import de.talnolor.utils.GeoUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class StationListFragment extends Fragment {

    StationListAdapter adapter;

    ListView listView;

    EmptyAdapterView emptyView;

    /**
     * Read by StationSearchCallback, which expects a comparator under "DISTANCE".
     */
    Map<String, Comparator<MapMarker>> comparators = new HashMap<>();

    Context context;

    BasicMapScreen mapScreen;

    final int delayMillis;

    private GeoPoint referenceLocation;

    /**
     * Set when the map moves to one point without animation; while set, searches and distances use
     * it instead of the area in locations.
     */
    GeoPoint selectedLocation = null;

    Toast toast;

    private TextView distanceText;

    private MapItemLoader stationLoader;

    private Comparator<MapMarker> distanceComparator = new DistanceComparator(this);

    /**
     * Area used for searches and as the distance centre; centerOf reads its first two points.
     */
    private GeoPoint[] locations;

    MapModeChooser mapSettings;

    private ModeListener mapListener;

    public StationListFragment(Context context, @NonNull BasicMapScreen screen,
                               @NonNull MapModeChooser settings) {
        this.context = context;
        mapScreen = screen;
        delayMillis = 500;
        mapSettings = settings;

        locations = screen.getProductFilter().getPositions();

        mapListener = new MapSettingsListener(this);

        registerComparators();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_map_list_fragment, container, false);

        distanceText = view.findViewById(R.id.text_distance_descr);
        updateDistanceText();

        emptyView = view.findViewById(R.id.text_error_message);
        emptyView.setText(context.getString(R.string.haf_message_map_no_data));

        listView = view.findViewById(R.id.list_map_station);
        // Rows react to taps only when map modes exist; otherwise no click listener is set.
        if (mapSettings.hasMapModes()) {
            listView.setOnItemClickListener(new StationItemClickListener(this));
        }
        adapter = new StationListAdapter(this, context);
        listView.setAdapter(adapter);

        // Paired with the removal in onDestroyView, so the listener stays attached only while the
        // view exists.
        mapScreen.getProductFilter().addListener(mapListener);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        reloadStations();
    }

    @Override
    public void onDestroyView() {
        mapScreen.getProductFilter().removeListener(mapListener);
        super.onDestroyView();
    }

    /**
     * Moves the registration from the old listener to the new one; null only detaches the current
     * listener.
     */
    public void setMapListener(ModeListener listener) {
        if (mapListener != null) {
            mapScreen.getProductFilter().removeListener(mapListener);
        }
        if (listener != null) {
            mapScreen.getProductFilter().addListener(listener);
        }
        mapListener = listener;
    }

    private void registerComparators() {
        comparators.put("DISTANCE", distanceComparator);
    }

    /**
     * hasCurrentPos returns false, so distances are measured from selectedLocation or, without
     * one, from the midpoint of locations.
     */
    int distanceOf(Location2 location) {
        int distance;
        if (hasCurrentPos()) {
            distance = GeoUtils.distanceMeters(location.toCoordinates(), referenceLocation);
        } else {
            GeoPoint reference = selectedLocation != null ? selectedLocation : centerOf(locations);
            distance = GeoUtils.distanceMeters(location.toCoordinates(), reference);
        }
        return distance;
    }

    public void setReferenceLocation(@Nullable GeoPoint referenceLocation) {
        this.referenceLocation = referenceLocation;
    }

    @SuppressWarnings("unchecked")
    final void reloadStations() {
        postProgress(true);

        if (toast != null) {
            toast.cancel();
        }

        if (stationLoader != null) {
            stationLoader.interrupt();
        }

        // Without a selected point the loader searches the area in locations; with one it is built
        // around that single point.
        if (selectedLocation == null) {
            stationLoader = new MapItemLoader(context, new StationSearchCallback(this),
                    mapScreen.getMapConfig(), mapScreen.getProductFilter(), locations, true);
        } else {
            stationLoader = new MapItemLoader(context, new StationSearchCallback(this),
                    mapScreen.getMapConfig(), mapScreen.getProductFilter(), selectedLocation, 1000, true);
        }
        stationLoader.start();
    }

    void postProgress(boolean show) {
        // Posting to the main looper lets this be called from any thread; the views change only
        // when the posted runnable runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ProgressUpdateRunnable(this, show));
    }

    private void updateDistanceText() {
        String text;
        if (hasCurrentPos()) {
            text = context.getString(R.string.haf_tablemapview_distance_descr_prefix,
                    context.getString(R.string.haf_tablemapview_distance_descr_currentpos));
        } else {
            text = context.getString(R.string.haf_tablemapview_distance_descr_prefix,
                    context.getString(R.string.haf_tablemapview_distance_descr_center));
        }
        distanceText.setText(text);
    }

    /**
     * Example: a non-animated move to one point selects it and searches near it; an animated move,
     * or one with several points, clears the selection and searches their bounding box. A null
     * point array changes nothing.
     */
    public void onStationsUpdated(MapOptions update) {
        GeoPoint[] loc = update.getPoints();
        if (loc != null) {
            if (!update.isAnimated() && loc.length == 1) {
                selectedLocation = loc[0];
            } else {
                selectedLocation = null;
                locations = GeoUtils.boundingBox(loc);
            }
            // When not resumed, the reload is left to onResume, which always reloads.
            if (isResumed()) {
                reloadStations();
            }
        }
    }

    // Midpoint between the two corners of the bounding box.
    private static GeoPoint centerOf(GeoPoint[] b) {
        // Expects at least two points; corners (52.0, 13.0) and (53.0, 14.0) give the centre
        // (52.5, 13.5).
        double lat = (b[0].getLatitude() + b[1].getLatitude()) / 2d;
        double lon = (b[0].getLongitude() + b[1].getLongitude()) / 2d;
        return new GeoPoint(lat, lon);
    }

    private boolean hasCurrentPos() {
        return false;
    }
}
