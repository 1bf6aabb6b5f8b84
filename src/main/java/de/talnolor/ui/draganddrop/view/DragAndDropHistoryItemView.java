/*
 * Shows a stored place as a draggable list row with a favorite toggle button. The constructors
 * inflate the shared row layout and make the favorite button visible. bind then stores the
 * PlaceFavorite, fills the title, icon and accessibility text, and wires the button to a
 * HistoryItemClickListener. A click reaches toggleFavorite, which flips the station's favorite
 * state in Favorites, redraws the button, reports the new state to the optional
 * FavoriteClickedListener and rebuilds the row description.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.utils.LocationDrawableProvider;
import de.talnolor.utils.ViewUtils;

/**
 * View for items in the drag and drop list view
 */
public class DragAndDropHistoryItemView
        extends DragAndDropListItemView {

    /**
     * Set by bind and read by the favorite button logic, so it is null until bind runs.
     */
    protected PlaceFavorite placeFavorite;

    /**
     * Package-visible so HistoryItemClickListener can pass it to toggleFavorite. It is null when
     * the layout has no view with this id, and every use checks for that.
     */
    ImageButton favoriteButton;

    private ImageView iconView;
    private TextView titleView;
    private FavoriteClickedListener favoriteClickedListener;

    /**
     * Taken from the bound favorite's place. Its name supplies both the title and the start of the
     * content description.
     */
    private Location2 location;

    public DragAndDropHistoryItemView(Context context) {
        super(context);
        initViews();
    }

    public DragAndDropHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DragAndDropHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflateLayout(R.layout.haf_view_drag_and_drop_list_item);
        favoriteButton = findViewById(R.id.button_favorite);
        titleView = findViewById(R.id.text_history_item_title);
        iconView = findViewById(R.id.image_history_item);
        // The button is made visible here, while the other rows that inflate the same layout leave
        // it as it is.
        ViewUtils.setVisibleOrGone(favoriteButton, true);
    }

    public void setOnFavoriteClickedListener(FavoriteClickedListener listener) {
        this.favoriteClickedListener = listener;
    }

    /**
     * Call this before the row can be clicked. toggleFavorite and buildContentDescription read
     * placeFavorite and location, which are only set here. The click listener is attached only when
     * the layout has a favorite button.
     */
    public void bind(AppHost app, PlaceFavorite favorite) {
        placeFavorite = favorite;
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new HistoryItemClickListener(this));
            updateFavoriteButton();
        }

        // Runs whether or not a favorite button exists, so the favorite and its place must be
        // non-null here, or getName fails.
        location = favorite.getPlace();
        ViewUtils.setText(titleView, location.getName());
        LocationDrawableProvider provider = new LocationDrawableProvider(app.getContext(), location);
        iconView.setImageDrawable(provider.getLocationDrawable());
        setContentDescription(buildContentDescription());
    }

    /**
     * Update the state of the row's favorite button
     */
    private void updateFavoriteButton() {
        if (favoriteButton == null) {
            return;
        }
        // The state comes from the shared Favorites store, looked up by the bound place.
        boolean isFavorite = Favorites.isStationFavorite(this.placeFavorite.getPlace());

        Drawable icon = isFavorite ?
                ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_fav_active) :
                ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_fav);

        // The description names the action a tap will perform: remove when the place is already a
        // favorite, add otherwise.
        String text = isFavorite ?
                getContext().getString(R.string.haf_descr_conn_remove_favorite) :
                getContext().getString(R.string.haf_descr_conn_add_favorite);

        favoriteButton.setImageDrawable(icon);
        favoriteButton.setContentDescription(text);
    }


    /**
     * Mark/unmark this station as favorite.
     */
    protected void toggleFavorite(View view) {
        // Reads the current state and stores its negation, so each click flips it once; for
        // example, a non-favorite becomes a favorite.
        Favorites.setStationFavorite(this.placeFavorite.getPlace(), !Favorites.isStationFavorite(this.placeFavorite.getPlace()));
        updateFavoriteButton();

        if (favoriteClickedListener!=null) {
            // The listener gets the state as re-read after the change, which is the new value.
            favoriteClickedListener.onFavoriteChanged(Favorites.isStationFavorite(this.placeFavorite.getPlace()));
        }
        setContentDescription(buildContentDescription());
    }

    /**
     * Builds "<name> <favorite text>". The yes/no part uses placeFavorite.isMarked(), while the
     * button icon reads Favorites.isStationFavorite.
     */
    private CharSequence buildContentDescription() {
        StringBuilder sb = new StringBuilder();
        sb.append(location.getName()).append(" ");
        sb.append(getContext().getString(R.string.haf_descr_favorite,
                placeFavorite.isMarked() ? getContext().getString(R.string.haf_yes) : getContext().getString(R.string.haf_no)));
        return sb.toString();
    }
}
