/*
 * Lists locations, building one LocationView per row from a fresh StationListItemViewModel. When
 * favorites are enabled, every bind also sends a timed request whose callback may update that row
 * later. setLocations posts the new list to the main thread before notifying the list, so the data
 * only changes on that thread.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.talnolor.data.Location2;
import de.talnolor.ui.view.LocationView;
import de.talnolor.ui.viewmodel.StationListItemViewModel;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TimedRequestProvider;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

    List<Location2> locations;
    private Context context;
    private final boolean showFavorites;
    @Nullable
    private final TimedRequestProvider favoriteLoader;

    public LocationAdapter(Context context, boolean showFavorites) {
        this.context = context;
        this.showFavorites = showFavorites;
        if (this.showFavorites) {
            favoriteLoader = new TimedRequestProvider(context);
        } else {
            favoriteLoader = null;
        }
    }

    @Override
    public int getCount() {
        // No list set yet counts as zero rows.
        return locations != null ? locations.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getLocation(position);
    }

    public Location2 getLocation(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Location2 location = locations.get(position);
        LocationView locationView;
        // A recycled view is reused as a LocationView; only its view model is replaced.
        if (view == null) {
            locationView = new LocationView(context);
        } else {
            locationView = (LocationView) view;
        }
        final StationListItemViewModel itemViewModel = new StationListItemViewModel(context, location);
        locationView.setViewModel(itemViewModel);
        if (favoriteLoader != null) {
            // A request is sent on every bind, including for recycled views.
            favoriteLoader.sendRequest(new FavoriteCallback(this, itemViewModel, locationView));
        }
        return locationView;
    }

    public void setLocations(List<Location2> locations) {
        // Safe to call from any thread, since the swap and the notification both run on the main
        // thread.
        ContextUtils.runOnMainThread(new LocationListUpdater(this, locations));
    }

    public List<Location2> getLocations() {
        return locations;
    }
}
