/*
 * Shows one stop marker on the map, taking its position, name and draggability from the given
 * marker item and its elevation from the item's priority. Highlighting swaps in a generated marker
 * bitmap and raises the elevation by 487. Clearing the highlight restores the item's icon, if it
 * has one, and its priority. It has no map item and no info window.
 */
package de.talnolor.maps.overlay2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import de.talnolor.maps.MapItem;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MarkerType;
import de.talnolor.maps.livemap2.InfoWindow;
import de.talnolor.maps.fragment.MapFragment;
import de.talnolor.utils.MapMarkerBitmaps;

public class StopOverlay extends BaseOverlay {

    private final de.talnolor.maps.MapMarker item;

    public StopOverlay(Context context, @NonNull MapMarker item,
                       Bitmap bitmap, @NonNull MapFragment host) {
        // Stopover markers are created non-draggable.
        super(context, bitmap, host,
                item.getPoint().toCoordinates(),
                item.getPoint().getName(),
                item.getMarkerType() != MarkerType.STOPOVER);
        this.item = item;
        setElevation(item.getPriority());
    }

    @Override
    public MapItem getMap() {
        return null;
    }

    @Override
    public InfoWindow getIconProvider() {
        return null;
    }

    @Override
    public MapMarker getMapMarker() {
        return item;
    }

    @Override
    public void setIconResource(int iconId, Context context) {

    }

    @Override
    public void setHighlighted(boolean mode, Context context) {
        super.setHighlighted(mode, context);
        if (mode) {
            setIcon(MapMarkerBitmaps.createMarkerBitmap(context, item));
            // getElevation reads the marker's z-index once a marker exists.
            setElevation(getElevation() + 487);
        } else {
            if (item.getIcon() != null) {
                setIcon(item.getIcon());
            }
            this.setElevation(item.getPriority());
        }

    }

}
