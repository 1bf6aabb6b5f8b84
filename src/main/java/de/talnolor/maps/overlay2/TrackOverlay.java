/*
 * Keeps the properties of a map line and turns them into a PolylineOverlay when addToMap runs and
 * no marker exists yet. Setters store their value and forward it to the marker once one exists, so
 * values set before addToMap are applied when the marker is created. dispose removes and drops the
 * marker, and a later addToMap builds a new one from the stored values.
 */
package de.talnolor.maps.overlay2;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.Polyline;
import de.talnolor.maps.overlay.LineItem;
import de.talnolor.maps.overlay.LineStyle;
import de.talnolor.maps.overlays.Overlay;
import de.talnolor.maps.overlays.PolylineOverlay;
import de.talnolor.maps.view.MapView;
import de.talnolor.maps.view2.MapController;

import java.util.List;

public class TrackOverlay implements LineItem, Disposable {

    private final Polyline source;
    private PolylineOverlay marker;
    /*
     * Properties of the line, applied to the marker once it exists
     */
    private List<GeoPoint> tracks;
    private int startIndex, endIndex;
    private float lineWidth = 7.0f, outlineWidth = 9.0f, opacity = 0.0f;
    private boolean clickable = true, highlighted = true;
    private String key;
    private final MapController host;
    private LineStyle listener;

    public TrackOverlay(@NonNull Polyline trail, @NonNull MapController controller) {
        this(trail, null, controller);
    }

    public TrackOverlay(@NonNull Polyline trail, PolylineOverlay base, @NonNull MapController controller) {
        this.source = trail;
        this.host = controller;
        // A given base marker stops addToMap from building a new one.
        this.marker = base;
        this.tracks = trail.getPoints();
        // startIndex and endIndex hold the line's foreground and background colours.
        this.startIndex = trail.getForegroundColor();
        this.endIndex = trail.getBackgroundColor();
        this.key = "" + tracks.hashCode();
    }

    public Overlay getMarker() {
        return marker;
    }

    @Override
    public void dispose() {
        if (marker != null) {
            marker.onRemove();
        }
        marker = null;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean enabled) {
        this.highlighted = enabled;
    }

    public void setOutlineWidth(final float width) {
        this.outlineWidth = width;
        if (marker != null) {
            marker.setBorderWidth(width);
        }
    }

    public void setClickable(final boolean clickable) {
        this.clickable = clickable;
        if (marker != null) {
            marker.setVisible(clickable);
        }
    }

    public void setLineWidth(final float width) {
        this.lineWidth = width;
        if (marker != null) {
            marker.setWidth(width);
        }
    }

    public void setOpacity(final float opacity) {
        this.opacity = opacity;
        if (marker != null) {
            // Opacity is scaled to a z-index; for example, 0.75 gives (int) 7.5 = 7.
            marker.setZIndex((int) (opacity * 10));
        }
    }

    /**
     * Sets the line colour used when the line is added to the map.
     */
    public void setColor(int color) {
        // The colour is only stored, so a marker that already exists keeps its colour.
        this.startIndex = color;
    }

    public void setListener(LineStyle listener) {
        this.listener = listener;
        if (marker != null) {
            marker.setDashStyle(listener);
        }
    }

    public void addToMap(Context context, MapView mvMap) {
        // TODO the clickable state is not existing
        if (marker == null) {
            // Highlighted lines, which is the default, get an outline of outlineWidth in the
            // endIndex colour; other lines are drawn without one.
            if (isHighlighted()) {
                marker = new PolylineOverlay(context, tracks, lineWidth, startIndex, outlineWidth, endIndex);
            } else {
                marker = new PolylineOverlay(context, tracks, lineWidth, startIndex);
            }
            marker.setZIndex((int) (opacity * 10));
            marker.setDashStyle(listener);
            mvMap.getOverlayManager().addOverlay(marker);
        }
    }

}
