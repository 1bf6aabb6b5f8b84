/*
 * RecyclerView adapter for a list of past locations. It keeps the full list and a filtered copy,
 * chosen by a bitmask tested against each location's getDistance value. Each row view is first
 * created around a placeholder favourite and is then rebound to a real location. Clicks on a row
 * go through LocationHistoryClickListener to the optional LocationHistoryListener.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.ui.history.view.LocationHistoryItemView;

import java.util.Vector;

public class LocationHistoryAdapter extends RecyclerView.Adapter<LocationHistoryViewHolder> {

    private Context context;

    /**
     * This is the unfiltered source list. setItems and clearItems replace it and do not change it
     * in place.
     */
    private Vector<Location2> items = new Vector<>();
    /**
     * This is null until applyFilter first runs; getItemCount counts a null list as zero rows.
     */
    private Vector<Location2> filteredItems;

    /**
     * Package-visible so the click listener can read it at click time. While it is null, clicks do
     * nothing.
     */
    LocationHistoryListener listener;

    /**
     * Every new row view is created around this dummy location before onBindViewHolder gives it a
     * real one.
     */
    private final Location2 placeholderLocation = new Location2();

    /**
     * This mask is tested against each location's getDistance value, and zero shows every item.
     */
    private int filterMask;

    public LocationHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LocationHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationHistoryViewHolder(createHistoryItemView(parent));
    }

    @Override
    public void onBindViewHolder(LocationHistoryViewHolder holder, int position) {
        holder.bind(filteredItems.get(position));
    }

    @Override
    public int getItemCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @UiThread
    public void clearItems() {
        items = new Vector<>();
        applyFilter();
    }

    @UiThread
    public void setItems(Vector<Location2> items) {
        // The caller's vector is copied, so later changes to it do not reach the adapter.
        this.items = new Vector<>(items);
        applyFilter();
    }

    public void setListener(LocationHistoryListener listener) {
        this.listener = listener;
    }

    private View createHistoryItemView(@Nullable ViewGroup parent) {

        ViewGroup parentLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.haf_nearby_location_item_wrapper, parent, false);

        // The wrapper row starts with a placeholder favourite, has deletion turned off and gets
        // its own click listener that forwards taps to the adapter's listener.
        PlaceFavorite historyItem = toHistoryItem(this.placeholderLocation);

        LocationHistoryItemView view = LocationHistoryItemView.createItemView(context, historyItem, parentLayout);
        parentLayout.addView(view);
        view.setDeleteAllowed(false);
        view.setOnClickListener(new LocationHistoryClickListener(this));

        return parentLayout;
    }

    @UiThread
    public void setFilterMask(int mask) {
        // The list is filtered again only when the mask actually changes.
        if (filterMask != mask) {
            filterMask = mask;
            applyFilter();
        }
    }

    @UiThread
    private void applyFilter() {
        filteredItems = new Vector<>();
        for (Location2 loc : items) {
            // A location is kept if it shares any bit with the mask. With mask 0b0101, a
            // getDistance of 0b0100 gives 4 and is kept, while 0b0010 gives 0 and is dropped.
            if (filterMask == 0 || (loc.getDistance() & filterMask) != 0) {
                filteredItems.add(loc);
            }
        }
    }

    /**
     * Wraps a location in a favourite whose marked flag reflects the current station favourites.
     * It also attaches an ItemChangeListener, so removing the entry writes its mark back. A new
     * wrapper is made on every bind.
     */
    static PlaceFavorite toHistoryItem(Location2 location) {
        PlaceFavorite stationFavorite = new PlaceFavorite(location);
        stationFavorite.setMarked(Favorites.isStationFavorite(stationFavorite.getPlace()));
        stationFavorite.setListener(new ItemChangeListener());

        return stationFavorite;
    }

}
