package de.talnolor.maps.gesture;

import de.talnolor.maps.tiles.TileLoadResult;
import de.talnolor.maps.view.MapView;

import java.util.EnumMap;
import java.util.Map;

/**
 * Records the outcome of tile loads for one map view and redraws the map when a visible tile
 * arrived.
 */
public class TileRequester {

    private final MapView mapView;
    private final Map<TileLoadResult, Integer> counts = new EnumMap<>(TileLoadResult.class);

    public TileRequester(MapView mapView) {
        this.mapView = mapView;
    }

    public synchronized void recordResult(TileLoadResult result) {
        Integer old = counts.get(result);
        counts.put(result, old == null ? 1 : old + 1);
        if (result == TileLoadResult.SUCCESS && mapView != null) {
            mapView.postInvalidate();
        }
    }

    public synchronized int getCount(TileLoadResult result) {
        Integer count = counts.get(result);
        return count == null ? 0 : count;
    }
}
