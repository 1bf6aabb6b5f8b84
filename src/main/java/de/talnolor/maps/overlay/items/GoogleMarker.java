package de.talnolor.maps.overlay.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.MapItem;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.livemap2.InfoWindow;
import de.talnolor.maps.google.GoogleMapFragment;

/**
 * Model to wrap a google MapMarker map object. Use proxy methods to set their state.
 */
public class GoogleMarker extends BaseMarker {
    /**
     * Three markers per item: the inherited placeholder, mainMarker with the normal or highlighted
     * icon, and labelMarker rendered from the icon provider.
     */
    private Marker labelMarker;
    private Marker mainMarker;
    private BitmapDescriptor normalIcon, highlightedIcon;
    private InfoWindow iconProvider;
    private final MapItem map;
    /**
     * Once true, setPosition stops moving the main and label markers. Nothing here resets it.
     */
    private volatile Boolean cancelled = false;

    /**
     * Creates a new model for a google marker.
     *
     * @param map             map data to use
     * @param placeholderIcon description for an initial placeholder icon
     * @param placeholder     base marker if previously used
     * @param mainMarker      main map marker if previously used
     * @param normalIcon      description for the main marker icon
     * @param highlightedIcon description for the highlighted icon
     * @param mapDelegate     wrapped map
     */
    public GoogleMarker(@NonNull MapItem map, BitmapDescriptor placeholderIcon, Marker placeholder, BitmapDescriptor normalIcon, BitmapDescriptor highlightedIcon, Marker mainMarker, @NonNull GoogleMapFragment mapDelegate) {
        // The start position is the route position at the current time. The route name is the
        // title. The item starts visible.
        super(placeholderIcon, placeholder, mapDelegate, map.getRoute().searchConnections(System.currentTimeMillis(), null, true), map.getRoute().getTitle(), true);
        this.mainMarker = mainMarker;
        this.map = map;
        this.normalIcon = normalIcon;
        this.highlightedIcon = highlightedIcon;
        // The z-index starts at the sort key; setHighlighted returns to it on unhighlight.
        this.setZIndex(map.getSortKey());
    }

    /**
     * Creates a new model for a google marker.
     *
     * @param map             map data to use
     * @param placeholderIcon description for an initial placeholder icon
     * @param normalIcon      description for the main marker icon
     * @param highlightedIcon description for the highlighted icon
     * @param mapDelegate     wrapped map
     */
    public GoogleMarker(@NonNull MapItem map, BitmapDescriptor placeholderIcon, BitmapDescriptor normalIcon, BitmapDescriptor highlightedIcon, @NonNull GoogleMapFragment mapDelegate) {
        this(map, placeholderIcon, null, normalIcon, highlightedIcon, null, mapDelegate);
    }

    /**
     * Returns this map item as de.talnolor.maps.MapItem
     *
     * @return map item
     */
    @Override
    public MapItem getMap() {
        return map;
    }

    /**
     * Remove this marker from the map if it is attached.
     */
    @Override
    public void remove() {
        // The base removes the placeholder. Main and label are removed here so no marker of this
        // item stays on the map.
        super.remove();

        if (this.mainMarker != null)
            this.mainMarker.remove();

        this.mainMarker = null;

        if (this.labelMarker != null)
            this.labelMarker.remove();

        this.labelMarker = null;
    }

    /**
     * Returns the main, movable marker object.
     *
     * @return google map marker
     */
    public Marker getMainMarker() {
        return this.mainMarker;
    }

    /**
     * Cancels any pending work for adding a label and removes the label if already there.
     */
    public void cancelLabel() {
        // After this, setPosition neither moves markers nor creates a label, so the removed label
        // is not added again.
        synchronized (cancelled) {
            cancelled = true;

            if (this.labelMarker != null)
                this.labelMarker.remove();

            labelMarker = null;
        }
    }

    /**
     * Adds this marker to the map.
     *
     * @param googleMap the map to use
     */
    @Override
    public void addToMap(@NonNull GoogleMap googleMap) {
        super.addToMap(googleMap);

        if (this.marker != null)
            this.marker.setRotation(0.0f);

        // The main marker takes normalIcon, not the placeholder icon, and copies the remaining
        // options from this item.
        if (mainMarker == null) {
            mainMarker = googleMap.addMarker(new MarkerOptions()
                    .alpha(this.getAlpha())
                    .anchor(this.anchorU, this.anchorV)
                    .draggable(this.isDraggable())
                    .flat(this.isInfoWindowEnabled())
                    .icon(this.normalIcon)
                    .infoWindowAnchor(this.infoAnchorU, this.infoAnchorV)
                    .position(new LatLng(position.getLatitude(), position.getLongitude()))
                    .rotation(this.getRotation())
                    .title(this.getTitle())
                    .zIndex(this.getZIndex())
                    .visible(this.isVisible())
            );
        }
    }

    /**
     * Sets a new position.
     *
     * @param newPosition new location
     */
    @Override
    public void setPosition(@NonNull GeoPoint newPosition) {
        // The base position is updated even after cancelLabel; only the main and label markers
        // stop following.
        super.setPosition(newPosition);

        synchronized (cancelled) {
            if (cancelled)
                return;
        }

        if (this.mainMarker != null)
            this.mainMarker.setPosition(new LatLng(newPosition.getLatitude(), newPosition.getLongitude()));

        //create or update the label marker from the icon provider
        InfoWindow iconProvider = getIconProvider();

        if (iconProvider != null) {
            // The label is created on the first update with a provider, using render(true). A null
            // bitmap or a missing GoogleMap leaves it null, so the next position update tries
            // again.
            if (this.labelMarker == null) {
                GoogleMap googleMap = this.mapDelegate.getGoogleMap();
                Bitmap bitmap = iconProvider.render(true);
                if (bitmap != null && googleMap != null)
                    labelMarker = googleMap.addMarker(new MarkerOptions()
                            .alpha(this.getAlpha())
                            .anchor(0.5f, 0.0f)
                            .draggable(this.isDraggable())
                            .flat(this.isInfoWindowEnabled())
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .infoWindowAnchor(this.infoAnchorU, this.infoAnchorV)
                            .position(new LatLng(newPosition.getLatitude(), newPosition.getLongitude()))
                            .rotation(this.getRotation())
                            .title(this.getTitle())
                            .zIndex(this.getZIndex())
                            .visible(this.isVisible())
                    );
            } else {
                // The existing label is moved and re-rendered with render(false). A null bitmap
                // keeps its previous icon.
                labelMarker.setPosition(new LatLng(newPosition.getLatitude(), newPosition.getLongitude()));
                Bitmap bitmap = iconProvider.render(false);
                if (bitmap != null)
                    labelMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        } else if (labelMarker != null) {
            // When the provider is gone, the label goes too.
            labelMarker.remove();
            labelMarker = null;
        }
    }

    /**
     * Sets the rotation angle applied to the icon as clockwise angle in degrees.
     *
     * @param rotation
     */
    @Override
    public void setRotation(float rotation) {
        // the base and label markers follow the map bearing, the main marker takes the given rotation
        super.setRotation(-(360f - mapDelegate.getBearing()) % 360f);

        // Only mainMarker takes the caller's rotation.
        if (this.mainMarker != null)
            this.mainMarker.setRotation(rotation);

        if (this.labelMarker != null) {
            // Java % keeps the sign: bearing 90 gives -(270) % 360 = -270, and bearing 0 gives
            // -360 % 360 = -0.
            labelMarker.setRotation(-(360f - mapDelegate.getBearing()) % 360f);
        }
    }

    /**
     * Sets a new icon.
     *
     * @param resourceId resource id of the drawable
     */
    @Override
    public void setIconResource(int resourceId, Context c) {
        // Does not change the marker icon. It builds an InfoWindow from this item, the resource
        // and the previous provider. The next setPosition shows it as the label.
        this.setIconProvider(InfoWindow.obtain(this, resourceId, c, getIconProvider()));
    }

    /**
     * Sets a new icon provider to use as label.
     *
     * @param newProvider provider to use
     */
    public void setIconProvider(InfoWindow newProvider) {
        this.iconProvider = newProvider;
    }

    /**
     * Returns the icon provider for this map item.
     *
     * @return an InfoWindow instance or null, if no icon provider is set
     */
    @Override
    public InfoWindow getIconProvider() {
        return iconProvider;
    }

    /**
     * the rotation angle, in degrees, clockwise from the default angle.
     *
     * @return angle
     */
    @Override
    public float getRotation() {
        // Without mainMarker this is the bearing-derived value stored by setRotation, not the
        // caller's angle.
        if (this.mainMarker == null)
            return this.rotation;

        return this.mainMarker.getRotation();
    }

    /**
     * Sets, if this item is visible on the map, or not.
     *
     * @param visible should this item be visible?
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (this.mainMarker != null)
            this.mainMarker.setVisible(visible);

        if (this.labelMarker != null)
            this.labelMarker.setVisible(visible);
    }

    /**
     * Marks this item highlighted. Usually this means reordering it up to the foreground.
     *
     * @param highlighted marks this item highlighted
     * @param c           context to use
     */
    @Override
    public void setHighlighted(boolean highlighted, Context c) {
        // Highlighting needs an attached main marker; without one the call counts as unhighlight.
        highlighted = (highlighted && !(mainMarker == null));

        // Icons swap only when the state changes, compared against the old flag before the base
        // call below. A null icon leaves the current one.
        if (this.isHighlighted() && ! highlighted && this.normalIcon != null && mainMarker != null) {
            this.mainMarker.setIcon(this.normalIcon);
        } else if (!this.isHighlighted() && highlighted && this.highlightedIcon != null && mainMarker != null) {
            this.mainMarker.setIcon(this.highlightedIcon);
        }

        if (mainMarker != null)
            this.mainMarker.setAnchor(this.anchorU, this.anchorV);

        super.setHighlighted(highlighted, c);
        if (this.isHighlighted()) {
            // Each highlighted call adds 487 to the current z-index. For example, with the base
            // marker detached, sort key 5 gives 492, and main and label get 979. Repeated calls
            // keep adding.
            this.setZIndex(this.getZIndex() + 487);
            if (mainMarker != null)
                this.mainMarker.setZIndex(this.getZIndex() + 487);
            if (labelMarker != null)
                this.labelMarker.setZIndex(this.getZIndex() + 487);
        } else {
            // Unhighlight resets all three to the sort key instead of subtracting.
            this.setZIndex(map.getSortKey());
            if (mainMarker != null)
                this.mainMarker.setZIndex(map.getSortKey());
            if (labelMarker != null)
                this.labelMarker.setZIndex(map.getSortKey());
        }
    }

    @Override
    public MapMarker getLocation() {
        // Route-based item with no MapMarker; the data comes from getMap().
        return null;
    }
}
