/*
 * Base class for list row view models. Subclass constructors set a Location2 and a Context, and
 * callers may set an optional alternative GeoPoint. Each row property has a default here that
 * subclasses override: the label is the location name, there is no subtitle, the sort order is 2,
 * and the row is enabled, spans one column and is not selectable, dismissable or editable.
 * Favorite state comes from the shared Favorites store, and the favorite click goes through a
 * FavoriteToggleListener on the same location.
 */
package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.history.actions.FavoriteToggleListener;
import de.talnolor.ui.view.FavoriteAndDistanceView;

public abstract class BaseListItemViewModel {

    /**
     * Subclass constructors set this. Most getters dereference it, so it must be non-null before
     * any of them is called.
     */
    protected Location2 location;

    /**
     * Optional second point. Several subclass isDirectionHidden() methods return true when it is null.
     */
    @Nullable
    protected GeoPoint alternative;

    protected Context context;

    public CharSequence getLabel() {
        return location.getName();
    }

    public abstract Drawable getIcon();

    public int getSortOrder() {
        // HomeFavoriteViewModel overrides this with 1.
        return 2;
    }

    public CharSequence getSubtitle() {
        return null;
    }

    public boolean isSelectable() {
        return false;
    }

    public boolean isDismissable() {
        return false;
    }

    public boolean isPinned() {
        return false;
    }

    public boolean isEditable() {
        return false;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    public Location2 getLocation() {
        return location;
    }

    public boolean isDirectionHidden() {
        // An absent or false LOCATION_DIRECTION_SHOW flag hides the direction.
        return !AppConfig2.getInstance3().getBoolean("LOCATION_DIRECTION_SHOW", false);
    }

    @Nullable
    public GeoPoint getAlternative() {
        return alternative;
    }

    public void setAlternative(@Nullable GeoPoint alternative) {
        this.alternative = alternative;
    }

    public GeoPoint getDefaultAlternative() {
        // Built from the location on every call, independent of any alternative that has been set.
        return location.toCoordinates();
    }

    public CustomListAdapter createHeaderAdapter() {
        // A null result means the row has no extra header adapter.
        return null;
    }

    public CustomListAdapter createListAdapter() {
        return null;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isHighlighted() {
        return false;
    }

    public boolean isDirectionVisible() {
        return false;
    }

    public boolean isDirectionAllowed() {
        return false;
    }

    /**
     * Asks the Favorites store on each call. HistoryItemViewModel overrides this to read its own
     * favorite's mark instead.
     */
    public boolean isFavorite() {
        // favorites
        return Favorites.isStationFavorite(location);
    }

    public boolean isProductsVisible() {
        return false;
    }

    public boolean hasProducts() {
        return false;
    }

    public int getDividerColor() {
        return R.color.haf_divider;
    }

    public int getSpanCount() {
        return 1;
    }

    public View.OnClickListener createFavoriteClickListener(@NonNull FavoriteAndDistanceView view) {
        return new FavoriteToggleListener(view, location);
    }

}
