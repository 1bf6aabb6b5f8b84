/*
 * Base for map layers. A subclass fills the marker and polyline vectors in loadItems, and the
 * layer hands itself to the listener through addMarker. As a ChangeCallback it marks loading
 * finished on error or success, and on success it reloads and redraws.
 */
package de.talnolor.maps.hint;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.maps.MapEventListener;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.Polyline;

import java.util.List;
import java.util.Vector;

public abstract class AbstractMapLayer implements ChangeCallback {

    /**
     * Both are null until a subclass's loadItems assigns them, so getItemsCopy and getLayers need
     * loadItems to have run first.
     */
    protected Vector<MapMarker> items;
    protected Vector<Polyline> layers;

    protected int markerDiameter;

    private MapEventListener callback;

    protected Context context;

    /**
     * Starts as FINISHED; subclasses move it to LOADING through setState.
     */
    private LoadState state = LoadState.FINISHED;

    @Override
    public void onError(RequestErrorInfo requestErrorInfo) {
        this.state = LoadState.FINISHED;
    }

    @Override
    public void onSuccess() {
        this.state = LoadState.FINISHED;

        // update map
        reload();
    }

    /**
     * Reruns only loadItems, without the prepare and finalize hooks, then passes the whole layer
     * to the listener.
     */
    public void reload() {
        loadItems();
        getCallback().addMarker(this);
    }

    protected abstract void loadItems();

    public List<Polyline> getLayers() {
        return layers;
    }

    protected void onPrepare() {

    }

    protected void onFinalize() {

    }

    /**
     * Runs the hooks around loadItems in a fixed order and returns this, so a layer can be built
     * and loaded in one expression.
     */
    final AbstractMapLayer load() {
        onPrepare();
        loadItems();
        onFinalize();
        return this;
    }

    /**
     * @return collection of {@link MapMarker}
     */
    public Vector<MapMarker> getItemsCopy() {
        // Returns a new vector, so callers can change it without affecting the layer.
        return new Vector<>(items);
    }

    protected void setState(LoadState state) {
        this.state = state;
    }

    AbstractMapLayer(Context context, MapEventListener callback) {
        this.context = context;
        this.callback = callback;
        // The default marker size is read once, in pixels, from a dimension resource.
        this.markerDiameter = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_default_diameter);
    }

    protected final MapEventListener getCallback() {
        return callback;
    }
}
