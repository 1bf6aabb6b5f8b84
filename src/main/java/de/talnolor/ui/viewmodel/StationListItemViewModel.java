/*
 * Row model for the station list. The icon comes from the provider, and products are shown for
 * type 1 unless config hides them; otherwise the short label is the subtitle. Direction visibility
 * ignores LOCATION_DIRECTION_SHOW and depends only on the alternative and the location's
 * coordinates.
 */
package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;
import de.talnolor.utils.LocationDrawableProvider;

public class StationListItemViewModel extends BaseListItemViewModel {

    public StationListItemViewModel(@NonNull Context context, @NonNull Location2 location) {
        this.location = location;
        this.context = context;
    }

    @Override
    public Drawable getIcon() {
        return new LocationDrawableProvider(context, location).getLocationDrawable();
    }

    @Override
    public boolean isProductsVisible() {
        return !AppConfig2.getInstance3().getBoolean("STATION_LIST_HIDE_PRODUCTS", false)
                && location.getType() == 1
                && location.getProducts() != null
                && location.getProducts().size() > 0;
    }

    @Override
    public CharSequence getSubtitle() {
        // For example, a type 1 location with products gives null, and so does an empty short
        // label.
        return isProductsVisible() || TextUtils.isEmpty(location.getShortLabel()) ? null : location.getShortLabel();
    }

    @Override
    public boolean isDirectionHidden() {
        return alternative == null || location.toCoordinates() == null;
    }
}
