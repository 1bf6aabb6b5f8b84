package de.talnolor.maps.overlay2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import de.talnolor.maps.MapItem;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.livemap2.InfoWindow;
import de.talnolor.maps.overlays.BitmapInfoWindow;
import de.talnolor.maps.view.MapView;
import de.talnolor.maps.fragment.MapFragment;

/**
 * Vehicle marker with a secondary and a selected icon; its layer comes from the vehicle's sort
 * key.
 */
public class VehicleOverlay extends BaseOverlay {
    private InfoWindow infoWindow;
    private Bitmap icon2 = null;

    /**
     * The initial position and title are read from the vehicle's route at construction time, using
     * the current clock.
     */
    public VehicleOverlay(Context context, @NonNull MapItem vehicle, Bitmap baseIcon, Bitmap hafIcon2, @NonNull MapFragment host, Bitmap selectedIcon) {
        super(context, baseIcon, host,
                vehicle.getRoute().searchConnections(System.currentTimeMillis(), null, true),
                vehicle.getRoute().getName3(),
                true
        );
        this.map = vehicle;
        this.icon2 = hafIcon2;
        this.selectedIcon = selectedIcon;
        // setElevation calls host.scheduleRefresh, so it must run after super has assigned host.
        setElevation(vehicle.getSortKey());
    }

    private final MapItem map;
    private final Bitmap selectedIcon;

    @Override
    public de.talnolor.maps.MapItem getMap() {
        return map;
    }

    /*
     * Creates or updates the info window for the given configuration flags
     */
    @Override
    public void setIconResource(int res, Context ctx) {
        // Passing the current info window lets obtain reuse it; flags of 0 yield null, which drops
        // the window.
        setInfoWindow(InfoWindow.obtain(this, res, ctx, getIconProvider()));
    }

    @Override
    public void addToMap(Context context, MapView mvMap) {
        if (marker == null) {
            marker = new BitmapInfoWindow(context, getData(), getTitle(), icon, icon2);
            marker.setAnchor(anchorX, anchorY);
            marker.setLayer((int) getElevation());    // currently the same concept as elevation
            mvMap.getOverlayManager().addOverlay(marker);
        }
    }

    public void setInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    @Override
    public InfoWindow getIconProvider() {
        return infoWindow;
    }

    @Override
    public void setHighlighted(boolean mode, Context context) {
        /*
         * Highlighting is only possible while a marker exists
         */
        boolean showSelected = mode && marker != null;
        /*
         * Switch the marker between the selected icon and the secondary icon
         */
        if (marker != null) {
            marker.setSelectedBitmap(showSelected ? selectedIcon : icon2);
        }
        super.setHighlighted(showSelected, context);
        /*
         * Put a highlighted overlay on top, otherwise reset the elevation to the original one
         */
        if (showSelected) {
            // Adds 487 to the current elevation, e.g. sort key 10 becomes 497; each further
            // highlighted call adds it again.
            setElevation(getElevation() + 487);   // the same offset as used for highlighted stop markers
        } else {
            // Unhighlighting restores the sort key rather than subtracting the offset.
            setElevation(map.getSortKey());
        }
    }

    @Override
    public MapMarker getMapMarker() {
        return null;
    }
}
