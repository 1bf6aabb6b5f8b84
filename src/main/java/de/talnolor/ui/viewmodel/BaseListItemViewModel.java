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

/**
 * Base for list item models. Subclasses must set location and context, because nothing here
 * initialises them and most methods dereference location.
 */
public abstract class BaseListItemViewModel {

    protected Location2 location;

    /**
     * Optional second point. Several subclass k() methods return true when it is null.
     */
    @Nullable
    protected GeoPoint alternative;

    protected Context context;

    public CharSequence r() {
        return location.getName();
    }

    public abstract Drawable a();

    public int b() {
        return 2;
    }

    public CharSequence c() {
        return null;
    }

    public boolean d() {
        return false;
    }

    public boolean e() {
        return false;
    }

    public boolean f() {
        return false;
    }

    public boolean g() {
        return false;
    }

    public Typeface j() {
        return Typeface.DEFAULT;
    }

    public Location2 u() {
        return location;
    }

    public boolean k() {
        // True unless LOCATION_DIRECTION_SHOW is enabled. Since that defaults to false, this is
        // true by default.
        return !AppConfig2.getInstance3().getBoolean("LOCATION_DIRECTION_SHOW", false);
    }

    @Nullable
    public GeoPoint w() {
        return alternative;
    }

    public void setAlternative(@Nullable GeoPoint alternative) {
        this.alternative = alternative;
    }

    public GeoPoint x() {
        return location.toCoordinates();
    }

    public CustomListAdapter h() {
        return null;
    }

    public CustomListAdapter i() {
        return null;
    }

    public boolean l() {
        return true;
    }

    public boolean m() {
        return false;
    }

    public boolean n() {
        return false;
    }

    public boolean o() {
        return false;
    }

    /**
     * Queries the favorites store on every call.
     */
    public boolean p() {
        // favorites
        return Favorites.isStationFavorite(location);
    }

    public boolean q() {
        return false;
    }

    public boolean s() {
        return false;
    }

    public int t() {
        return R.color.haf_divider;
    }

    public int v() {
        return 1;
    }

    public View.OnClickListener a(@NonNull FavoriteAndDistanceView view) {
        // By default, toggles the favorite state of the location held at the time of this call.
        return new FavoriteToggleListener(view, location);
    }

}
