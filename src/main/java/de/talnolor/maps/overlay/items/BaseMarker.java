package de.talnolor.maps.overlay.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.google.GoogleMapFragment;
import de.talnolor.utils.BitmapUtils;

/**
 * Wraps a google Marker map object. Use proxy methods to set their state.
 */
public abstract class BaseMarker implements MarkerItem {
    /**
     * Null until a marker is passed in or addToMap creates one, and null again after remove().
     * While it is null every getter returns the cached field below, so each setter writes both.
     */
    protected Marker marker;
    protected GeoPoint position;
    protected final GoogleMapFragment mapDelegate;
    private float alpha = 1f;
    protected float rotation = 0f;
    private String title = null;
    private boolean draggable = false;
    private boolean infoWindowEnabled = true;
    protected float anchorU = 0.5f;
    protected float anchorV = 0.5f;
    private int iconResId = 0;
    private Bitmap bitmap;
    private BitmapDescriptor iconDescriptor = null;
    protected float infoAnchorU = 0.5f;
    protected float infoAnchorV = 0.0f;
    private boolean visible = true;
    /**
     * Starts at 1 for the creator. retain and release only count; nothing here removes the marker
     * at 0, and the count can go below 0.
     */
    private int refCount = 1;
    private boolean highlighted;
    private boolean selected;
    private float zIndex = 0f;

    /**
     * A non-null marker means the item is already attached; addToMap then keeps it and adds no
     * second one.
     */
    public BaseMarker(BitmapDescriptor icon, Marker marker, @NonNull GoogleMapFragment mapDelegate, GeoPoint location, String title, boolean visible) {
        this.title = title;
        this.position = location;
        this.iconDescriptor = icon;
        this.mapDelegate = mapDelegate;
        this.visible = visible;
        this.marker = marker;
    }

    @Override
    public Marker getMarker() {
        return this.marker;
    }

    /**
     * Remove this icon from the map if it is attached.
     */
    @Override
    public void remove() {
        // Cleared so isHighlighted reports false once the marker is gone.
        highlighted = false;
        if (this.marker != null)
            this.marker.remove();

        // Nulling makes a repeated remove() do nothing and routes later getters and setters to the
        // cached values.
        this.marker = null;
    }

    /*** PROXY METHODS ***/

    /**
     * Return the alpha (transparency) value of this Marker. 0 means it is fully transparent and 1, fully opaque.
     *
     * @return the value of the alpha
     */
    public float getAlpha() {
        // The cached value returned here is also what addToMap passes to a new marker.
        if (this.marker == null)
            return this.alpha;

        return this.marker.getAlpha();
    }

    /**
     * the rotation angle, in degrees, clockwise from the default angle.
     *
     * @return angle
     */
    public float getRotation() {
        if (this.marker == null)
            return this.rotation;

        return this.marker.getRotation();
    }

    /**
     * Gets the current text in the InfoWindow for this marker.
     *
     * @return text
     */
    public String getTitle() {
        if (this.marker == null)
            return this.title;

        return this.marker.getTitle();
    }

    /**
     * Returns the reference counter for this marker.
     *
     * @return the number of retains
     */
    public int getRefCount() {
        return refCount;
    }

    /**
     * Returns true if this marker can be dragged by the user on the map; false otherwise.
     */
    public boolean isDraggable() {
        if (marker == null)
            return this.draggable;

        return this.marker.isDraggable();
    }

    /**
     * Returns <code>true</code> if an informational window will be shown when this marker is clicked; <code>false</code> otherwise.
     */
    public boolean isInfoWindowEnabled() {
        if (marker == null)
            return infoWindowEnabled;

        return this.marker.isFlat();
    }

    /**
     * Returns <code>true</code> if this marker is visible; <code>false</code> otherwise.
     */
    public boolean isVisible() {
        if (marker == null)
            return visible;
        else

            return this.marker.isVisible();
    }

    /**
     * Returns the current zIndex value for this marker.
     */
    public float getZIndex() {
        if (marker == null)
            return zIndex;

        return this.marker.getZIndex();
    }

    /**
     * Increment the reference counter for this marker.
     */
    public void retain() {
        refCount++;
    }

    /**
     * Decrement the reference counter for this marker.
     * If all references are gone, you can call {@link #remove()} now safely.
     */
    public void release() {
        refCount--;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;

        if (this.marker != null)
            marker.setAnchor(u, v);
    }

    /**
     * Makes this marker draggable, or not.
     *
     * @param draggable
     */
    @Override
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;

        if (this.marker != null)
            this.marker.setDraggable(draggable);
    }

    /**
     * Sets this info window enabled/disabled.
     *
     * @param enabled
     */
    public void setInfoWindowEnabled(boolean enabled) {
        this.infoWindowEnabled = enabled;

        if (this.marker != null)
            this.marker.setFlat(enabled);
    }

    /**
     * Sets a new icon bitmap.
     *
     * @param bitmap bitmap of the icon
     */
    @Override
    public void setIcon(@NonNull Bitmap bitmap) {
        // Bitmap, resource id and descriptor are kept exclusive. Clearing the others makes
        // addToMap build the descriptor from this bitmap.
        this.iconResId = 0;
        this.iconDescriptor = null;
        this.bitmap = bitmap;

        if (this.marker != null) {
            // The descriptor is built only while attached; otherwise addToMap builds it. The
            // stored anchor is passed again after the icon change, as setAnchor does.
            this.iconDescriptor = BitmapDescriptorFactory.fromBitmap(this.bitmap);
            marker.setIcon(this.iconDescriptor);
            this.marker.setAnchor(this.anchorU, this.anchorV);
        }
    }

    /**
     * Sets a new icon by resource id.
     *
     * @param resourceId id of icon drawable
     */
    public void setIconResource(int resourceId) {
        // The drawable is resolved with the map fragment's context and converted to a bitmap.
        // Detached, this is deferred to addToMap.
        this.bitmap = null;
        this.iconDescriptor = null;
        this.iconResId = resourceId;

        if (this.marker != null) {
            this.iconDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtils.toBitmap(ContextCompat.getDrawable(this.mapDelegate.getContext(), resourceId)));
            marker.setIcon(this.iconDescriptor);
            this.marker.setAnchor(this.anchorU, this.anchorV);
        }
    }

    /**
     * Sets a new position.
     *
     * @param point new location
     */
    @Override
    public void setPosition(@NonNull GeoPoint point) {
        this.position = point;

        if (this.marker != null)
            this.marker.setPosition(new LatLng(point.getLatitude(), point.getLongitude()));
    }

    /**
     * Sets the rotation angle applied to the icon as clockwise angle in degrees.
     *
     * @param rotation
     */
    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;

        if (this.marker != null)
            this.marker.setRotation(rotation);
    }

    /**
     * Sets, if this item is visible on the map, or not.
     *
     * @param visible should this item be visible?
     */
    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;

        if (this.marker != null)
            this.marker.setVisible(visible);
    }

    /**
     * Sets the zIndex value for this marker.
     *
     * @param zIndex
     */
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        if (this.marker != null)
            this.marker.setZIndex(this.zIndex);
    }

    /**
     * Hides an InfoWindow, if it is open for this MapItem
     */
    @Override
    public void hideInfoWindow() {
        if (marker != null)
            marker.hideInfoWindow();
    }

    /*** TALNOLOR MAPS METHODS ***/

    /**
     * Marks this item highlighted. Usually this means reordering it up to the foreground.
     *
     * @param highlighted marks this item highlighted
     * @param c           context to use
     */
    @Override
    public void setHighlighted(boolean highlighted, Context c) {
        // Only records the flag; subclasses change icon and z-index.
        this.highlighted = highlighted;
    }

    /**
     * Returns if this item is marked highlighted.
     *
     * @return highlighted
     */
    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Sets this item as selected by the user.
     *
     * @param selected selection state
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Shows if the item is selected by the user
     *
     * @return selection state
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Adds this item to the map delegate class.
     *
     * @param googleMap the map to use
     */
    public void addToMap(@NonNull GoogleMap googleMap) {
        // A bitmap wins over a resource id. An existing descriptor from the constructor or an
        // earlier call is reused. With none of the three, the icon stays null.
        if (this.bitmap != null && this.iconDescriptor == null)
            this.iconDescriptor = BitmapDescriptorFactory.fromBitmap(this.bitmap);
        else if (iconResId != 0 && this.iconDescriptor == null) {
            this.iconDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtils.toBitmap(ContextCompat.getDrawable(this.mapDelegate.getContext(), iconResId)));
        }

        // Does nothing if already attached. The options come from the getters, which read cached
        // state here. position must be non-null.
        if (marker == null) {
            marker = googleMap.addMarker(new MarkerOptions()
                    .alpha(this.getAlpha())
                    .anchor(this.anchorU, this.anchorV)
                    .draggable(this.isDraggable())
                    .flat(this.isInfoWindowEnabled())
                    .icon(this.iconDescriptor)
                    .infoWindowAnchor(this.infoAnchorU, this.infoAnchorV)
                    .position(new LatLng(position.getLatitude(), position.getLongitude()))
                    .rotation(this.getRotation())
                    .title(this.getTitle())
                    .zIndex(this.zIndex)
                    .visible(this.isVisible())
            );
        }
    }

    @Override
    public abstract MapMarker getLocation();
}
