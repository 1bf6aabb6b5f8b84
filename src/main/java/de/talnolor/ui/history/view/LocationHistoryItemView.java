/*
 * Shows a place from the history or favorites, passing the display to a LocationView fed by a
 * HistoryItemViewModel built for that place. Each constructor creates a TimedRequestProvider and
 * inflates the row layout. setHistoryItem then builds a new view model and sends a request through
 * that provider, with a listener that holds this view and the model. The base class does not wire
 * the favorite button for this type, so FavoriteClickListener does not reach onFavoriteClick here.
 * A swipe delete removes the station from Favorites.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.view.LocationView;
import de.talnolor.ui.viewmodel.HistoryItemViewModel;
import de.talnolor.utils.TimedRequestProvider;

public class LocationHistoryItemView extends HistoryItemView<PlaceFavorite>
{
    LocationView locationView;
    private TimedRequestProvider locationUpdater;

    public LocationHistoryItemView (Context context)
    {
        this(context, null);
    }

    public LocationHistoryItemView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public LocationHistoryItemView (Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // init runs after the base constructor returns, so the provider exists before
        // inflateLayout and findViews.
        locationUpdater = new TimedRequestProvider(getContext());
        inflateLayout(R.layout.haf_view_history_item);
    }

    @Override
    protected void findViews ()
    {
        super.findViews();
        locationView = findViewById(R.id.location_cell_view);
    }


    @UiThread
    public static LocationHistoryItemView createItemView (@NonNull Context context,
                                                          @NonNull PlaceFavorite historyItem,
                                                          @Nullable ViewGroup root)
    {
        // Inflating this layout runs the row's XML constructor, which already inflates
        // haf_view_history_item into it, and the cast requires the layout's root to be this class.
        // attachToRoot is false, so root only supplies layout parameters.
        LocationHistoryItemView lhiv = (LocationHistoryItemView) LayoutInflater.from(context)
                .inflate(R.layout.haf_view_history_item_location, root, false);
        lhiv.setHistoryItem(historyItem);
        return lhiv;
    }

    @Override
    @UiThread
    public void setHistoryItem (@NonNull PlaceFavorite placeFavorite)
    {
        super.setHistoryItem(placeFavorite);
        HistoryItemViewModel model = new HistoryItemViewModel(getContext(), placeFavorite);
        locationView.setViewModel(model);
        // Each call builds a new model and sends a new request, and the listener keeps the model
        // it was created with.
        locationUpdater.sendRequest(new LocationHistoryItemListener(this, model));
    }

    @Override
    protected void notifyListener ()
    {
        TrackingManager.trackEvent("history-location-deleted");
        Favorites.removeStation(historyItem.getPlace());
    }

    @Override
    protected void onFavoriteClick (View v)
    {
        // Passes the negated marked state, so each call toggles the station's favorite mark.
        Favorites.setStationFavorite(historyItem.getPlace(), !historyItem.isMarked());
    }
}
