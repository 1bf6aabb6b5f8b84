package de.talnolor.maps.overlay2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.overlay.OverlayItem;
import de.talnolor.maps.overlays.InfoWindow;
import de.talnolor.maps.overlays.Overlay;
import de.talnolor.maps.view.MapView;
import de.talnolor.maps.fragment.MapFragment;

/**
 * Keeps overlay settings in fields while no marker exists and forwards each change to the marker
 * once addToMap has created it.
 */
public abstract class BaseOverlay implements OverlayItem, Disposable {

    protected InfoWindow marker;

    /*
     * To have a common base for all overlays, these are the currently supported overlay settings: Their meaning is
     * determined by the subclass, the base object will simply store them.
     */
    private int layer = 1;
    private float elevation = 0.0f;


    private boolean flat = false;
    protected float anchorX = 0.5f;
    protected float anchorY = 0.5f;
    protected Bitmap icon = null;
    private float rotation = 0.0f;
    private float scale = 1.0f;
    private float labelAnchorX = 0.5f;
    private float labelAnchorY = 0;
    private boolean visible;
    private String title = null;
    private boolean selected;
    private boolean layerMember;
    private boolean draggable = true;
    private boolean tappable = false;

    private final Context context;
    /*
     * The host is informed about changes to be repainted
     */
    protected final MapFragment host;
    /*
     * The position of this overlay, used as long as there is no marker
     */
    private GeoPoint data;

    /**
     * The position and title given here are only returned while there is no marker; after that,
     * the marker's own values are returned instead.
     */
    public BaseOverlay(Context context, Bitmap icon, @NonNull MapFragment host, GeoPoint data, String title, boolean draggable) {
        this.context = context;
        this.icon = icon;
        this.host = host;
        this.data = data;
        this.title = title;
        this.draggable = draggable;
    }

    public Overlay getMarker() {
        return marker;
    }

    @Override
    public abstract de.talnolor.maps.MapItem getMap();

    @Override
    public abstract MapMarker getMapMarker();

    @Override
    public void dispose() {
        // A second call finds no marker and only clears the field again.
        if (marker != null) {
            marker.onRemove();
        }
        marker = null;
    }

    /**
     * Prefers the marker's position, so a position changed directly on the marker is seen here
     * even though data was not updated.
     */
    public GeoPoint getData() {
        if (marker == null) {
            return data;
        }
        return marker.getPosition();
    }

    public String getTitle() {
        if (marker == null) {
            return title;
        }
        return marker.getText();
    }

    public float getElevation() {
        if (marker == null) {
            return elevation;
        }
        return marker.getZIndex();
    }

    public void raiseLayer() {
        layer++;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        if (marker != null) {
            marker.setAnchor(anchorX, anchorY);
        }
        // Every setter asks the host to repaint, even when there is no marker yet.
        host.scheduleRefresh();
    }

    @Override
    public void setIcon(Bitmap bitmap) {
        this.icon = bitmap;
        if (marker != null) {
            marker.setBitmap(bitmap);
        }
        host.scheduleRefresh();
    }

    @Override
    public void setPosition(GeoPoint p) {
        this.data = p;
        if (marker != null) {
            marker.setPosition(p);
            marker.setLayer(getIconProvider());
        }
        host.scheduleRefresh();
    }

    /*
     * This methods boils down to setting the rotation property of the underlying base marker. No results can be
     * expected if there is no marker in the first place!
     */
    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        if (marker != null) {
            marker.setRotation(rotation);
        }
        host.scheduleRefresh();
    }

    @Override
    public void setVisible(boolean visible) {
        this.draggable = visible;
        if (marker != null) {
            marker.setVisible(visible);
        }
        host.scheduleRefresh();
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
        if (marker != null) {
            // The marker layer is the elevation truncated to an int, e.g. 2.9 gives layer 2.
            marker.setLayer((int) this.elevation);
        }
        host.scheduleRefresh();
    }

    @Override
    public void hideInfoWindow() {
        if (marker != null) {
            marker.setSelected(false);
        }
        host.scheduleRefresh();
    }

    /*
     * Adds the marker of this overlay to the map, subclasses may override this to add their own markers
     */
    /**
     * Marks the overlay as belonging to a shown layer. Layer members stay on the map while they
     * are not selected.
     */
    public void setLayerMember(boolean layerMember) {
        this.layerMember = layerMember;
    }

    /**
     * @return true while the overlay belongs to a shown layer
     */
    public boolean isPinned() {
        return layerMember;
    }

    /**
     * Clears the selection, so a reused overlay starts unselected.
     */
    public void reset() {
        setSelected(false);
    }

    public void addToMap(Context context, MapView mvMap) {
        // Only the first call creates and registers a marker; later calls keep it until dispose
        // clears it, so the overlay is not added to the map twice.
        if (marker == null) {
            // a base overlay only handles one base marker
            marker = new InfoWindow(context, getData(), getTitle(), icon);
            marker.setAnchor(anchorX, anchorY);
            marker.setLayer(((int) elevation));
            mvMap.getOverlayManager().addOverlay(marker);
        }
    }

    @Override
    public void setHighlighted(boolean mode, Context context) {
        // The highlight state is kept in the visible flag, which isVisible reports.
        visible = mode;
    }

    @Override
    public void setSelected(boolean selectedState) {
        this.selected = selectedState;
    }

    @Override
    public void setDraggable(boolean draggableState) {
    }
}
