/*
 * Row model for a PlaceFavorite history entry. The location is the favorite's place, the favorite
 * state is the favorite's own mark rather than the store, and clicks go through
 * HistoryFavoriteClickListener. The row is editable, and it shows either products or the short
 * label.
 */
package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.utils.LocationDrawableProvider;

public class HistoryItemViewModel extends BaseListItemViewModel {

    PlaceFavorite favorite;

    public HistoryItemViewModel(@NonNull Context context, @NonNull PlaceFavorite favorite) {
        this.context = context;
        this.favorite = favorite;

        location = favorite.getPlace();
    }

    @Override
    public Drawable getIcon() {
        return new LocationDrawableProvider(context, location).getLocationDrawable();
    }

    @Override
    public CharSequence getSubtitle() {
        // The short label appears only when products are hidden and the label is non-empty. If
        // products are visible, the subtitle is null.
        return isProductsVisible() || TextUtils.isEmpty(location.getShortLabel()) ? null : location.getShortLabel();
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isFavorite() {
        return favorite.isMarked();
    }

    @Override
    public boolean isProductsVisible() {
        // All four conditions must hold: the config flag is on, the type is 1, and the products
        // list is non-null and non-empty.
        return AppConfig2.getInstance3().getBoolean("HISTORY_LOCATION_SHOW_PRODUCTS", false) && location.getType() == 1 && location.getProducts() != null && location.getProducts().size() > 0;
    }

    @Override
    public View.OnClickListener createFavoriteClickListener(@NonNull FavoriteAndDistanceView view) {
        return new HistoryFavoriteClickListener(this, view);
    }

}
