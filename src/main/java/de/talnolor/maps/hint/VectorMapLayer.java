package de.talnolor.maps.hint;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.maps.MapEventListener;
import de.talnolor.maps.MapMarker;

import java.util.Vector;

/**
 * AbstractMapLayer to create overlay to the map.
 */
public class VectorMapLayer extends AbstractMapLayer {

    /**
     * Collection of MapMarker
     */
    private Vector<MapMarker> sourceItems;

    /**
     * Create a MapLayer to draw locations on the map via the callback.
     *
     * @param context  Context where the MapHintLayer is created
     * @param items    List of Markers
     * @param callback callback where the MapHintLayer should add the location
     */
    VectorMapLayer(final Context context, @NonNull Vector<MapMarker> items, MapEventListener callback) {
        super(context, callback);
        // The vector is kept, not copied here. Each loadItems copies its current contents, so
        // later changes to it appear after a reload.
        this.sourceItems = items;
    }

    @Override
    protected void loadItems() {
        // This layer never has polylines. A null source yields an empty marker list.
        this.layers = new Vector<>();

        if (sourceItems != null) {
            this.items = new Vector<>(sourceItems);
        } else {
            this.items = new Vector<>();
        }
    }
}
