/*
 * Shows a direction arrow and a distance text from the user's current point to a target point,
 * plus a favorite button and a spacer between them, in a vertical LinearLayout. Setters store
 * state in fields and then call update methods that recompute child visibility. updateDirection
 * handles the arrow and distance, and updateFavoriteButton handles the button's visibility and
 * icon. updateArrowSpace depends on the results of those two, so it runs after them. The children
 * come from an inflated layout and are looked up in init before any setter can run.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.location2.LocationFix;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

/**
 * Simple view container which shows/hides a favorite button and displays a distance from current location
 */
public class FavoriteAndDistanceView extends LinearLayout {


    private ArrowView arrowView;
    private TextView distanceView;
    private ImageButton favoriteButton;
    private LocationViewCallback favoriteListener;
    private View arrowSpace;

    /**
     * Either point may be null; updateDirection treats a null or invalid point as missing and
     * hides the arrow and distance.
     */
    @Nullable
    private GeoPoint currentLocation;
    @Nullable
    private GeoPoint location;
    private boolean showDirection = false;
    private boolean showFavorite = false;
    private boolean favorite = false;

    /**
     * Icons for the non-favorite and favorite states; XML attributes read in init can replace
     * these defaults.
     */
    @DrawableRes
    private int favoriteIcon = R.drawable.haf_ic_fav;

    @DrawableRes
    private int favoriteActiveIcon = R.drawable.haf_ic_fav_active;

    public FavoriteAndDistanceView(Context context) {
        super(context);
        init(context, null);
    }

    public FavoriteAndDistanceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FavoriteAndDistanceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);

        // Attributes are read before inflating; without an AttributeSet the field defaults stay.
        if (attrs != null && context != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.FavoriteAndDistanceView, 0, 0);

            favoriteIcon = a.getResourceId(0, R.drawable.haf_ic_fav);
            favoriteActiveIcon = a.getResourceId(1, R.drawable.haf_ic_fav_active);

            a.recycle();
        }

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_favorite_and_distance, this, true);

        arrowView = (ArrowView) findViewById(R.id.location_arrow);
        distanceView = (TextView) findViewById(R.id.location_distance);
        favoriteButton = (ImageButton) findViewById(R.id.button_favorite);
        arrowSpace = findViewById(R.id.location_arrow_space);
    }

    @UiThread
    public void setLocation(@Nullable Location2 location) {
        setLocation(location != null ? location.toCoordinates() : null);
    }

    @UiThread
    public void setLocation(@Nullable GeoPoint coord) {
        // Skips work only when the old and new points are both non-null and equal; passing null
        // always clears the target and reruns both updates.
        if (coord != null && this.location != null && this.location.equals(coord)) {
            return; // Location did not change
        }

        this.location = coord;
        updateDirection();
        updateArrowSpace();

    }

    @UiThread
    public void setCurrentLocation(@Nullable LocationFix location) {

        // A missing fix maps to a null point, which hides the arrow and distance.
        if (location != null) {
            setCurrentLocation(location.getLatLon());
        } else {
            setCurrentLocation((GeoPoint) null);
        }
    }

    @UiThread
    public void setCurrentLocation(@Nullable GeoPoint currentLocation) {
        if (currentLocation != null && this.currentLocation != null && this.currentLocation.equals(currentLocation)) {
            return; // Location did not change
        }

        this.currentLocation = currentLocation;
        updateDirection();
        updateArrowSpace();
    }

    @UiThread
    private void updateDirection() {
        final boolean hasCurrentLocation = currentLocation != null && currentLocation.isValid(),
                hasLocation = location != null && location.isValid();
        // All three conditions are needed: for example, showDirection true with a valid target but
        // no current fix hides both arrow and distance.
        if (showDirection && hasCurrentLocation && hasLocation) {
            // Visible
            arrowView.setVisibility(VISIBLE);
            arrowView.setShown(true);
            arrowView.setReferencePoint(location);
            // The distance between the target and the current point is computed in meters and then
            // formatted for display.
            distanceView.setText(TextFormatter.formatDistance(getContext(), GeoUtils.distanceMeters(location, currentLocation)));
            distanceView.setVisibility(VISIBLE);
        } else {
            // Invisible
            arrowView.setShown(false);
            arrowView.setVisibility(GONE);
            distanceView.setVisibility(GONE);
        }
    }

    @UiThread
    private void updateFavoriteButton() {
        // The button's visibility comes from the layout until setShowFavorite or setFavorite first
        // runs; the listener is told after every call, even when nothing changed.
        favoriteButton.setVisibility(showFavorite ? VISIBLE : GONE);
        favoriteButton.setImageResource(favorite ? favoriteActiveIcon : favoriteIcon);
        if(favoriteListener != null) {
            favoriteListener.onChanged();
        }
    }

    /**
     * The spacer shows only when the favorite button and at least one of arrow or distance are
     * visible. Arrow GONE, distance VISIBLE and button VISIBLE give a visible spacer; with the
     * button GONE, the spacer is gone.
     */
    private void updateArrowSpace() {
        ViewUtils.setVisibleOrGone(arrowSpace, (arrowView.getVisibility() == VISIBLE || distanceView.getVisibility() == VISIBLE) && favoriteButton.getVisibility() == VISIBLE);
    }

    /**
     *
     * @param showFavorite show the favorite button
     */
    public void setShowFavorite(boolean showFavorite) {
        this.showFavorite = showFavorite;
        updateFavoriteButton();
        updateArrowSpace();
    }

    /**
     *
     * @return is the favorite button shown
     */
    public boolean isShowFavorite() {
        return showFavorite;
    }

    /**
     *
     * @return is the view marked as favorite
     */
    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Set the whether this location is part of the favorites
     *
     * @param favorite is Part of favorites
     */
    @UiThread
    public void setFavorite(boolean favorite) {
        // Refreshes the icon and notifies the listener; the button's visibility still follows
        // showFavorite.
        this.favorite = favorite;
        updateFavoriteButton();
    }

    /**
     *
     * @param show Show the direction indicator
     */
    @UiThread
    public void setShowDirection(boolean show) {
        showDirection = show;
        updateDirection();
        updateArrowSpace();
    }

    /**
     *
     * @return ImageButton which toggles favorite location
     */
    public ImageButton getFavoriteButton() {
        return favoriteButton;
    }

    /**
     *
     * @return TextView displaying the distance from user
     */
    public TextView getDistanceView() {
        return distanceView;
    }

    /**
     *
     * @return Visibility of Arrow indicating where to go
     */
    public int getArrowVisibility() {
        return arrowView.getVisibility();
    }

    /**
     * @return Visibility of distance view displaying distance from user
     */
    public int getDistanceVisibility() {
        return distanceView.getVisibility();
    }

    /**
     * The listener is called from updateFavoriteButton after each favorite or showFavorite change;
     * only one is held, and each call replaces it.
     */
    public void setFavoriteStatusChangedListener(LocationViewCallback favoriteStatusListener) {
        favoriteListener = favoriteStatusListener;
    }
}
