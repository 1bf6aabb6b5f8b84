/*
 * Map layer that places one marker per take-me-there item, each showing the item's icon scaled to
 * a fixed maximum diameter.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.maps.MapEventListener;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MarkerType;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.TakeMeThereIcons;

import java.util.List;
import java.util.Vector;

class TakeMeMarkerLayer extends AbstractMapLayer {

    private final List<TakeMeThereItem> places;

    private final int maxDiameter;


    TakeMeMarkerLayer(Context context, List<TakeMeThereItem> places, MapEventListener callback) {
        super(context, callback);
        this.places = places;
        // Read once here, so every marker in the layer uses the same size limit.
        maxDiameter = context.getResources().getDimensionPixelSize(R.dimen.haf_map_takeme_marker_max_diameter);
    }

    @Override
    protected void loadItems() {
        // Both lists are rebuilt on every load, so a reload replaces the previous markers instead
        // of adding to them.
        layers = new Vector<>();
        items = new Vector<>();
        for (TakeMeThereItem item : places) {
            final Drawable original = new TakeMeThereIcons(context).getItemIcon(item);
            // Items without an icon fall back to the placeholder emoji drawable.
            final Drawable drawable = (original != null) ? original :
                    ContextCompat.getDrawable(context, R.drawable.haf_emoji_placeholder);

            Bitmap itemIcon = BitmapUtils.scaleDrawable(context, drawable, maxDiameter);

            MapMarker marker = new MapMarker(item.getLocation(), itemIcon, MarkerType.NORMAL);
            // Sets the priority one lower than the marker's default.
            marker.withPriority(marker.getPriority() - 1);
            items.add(marker);
        }
    }
}
