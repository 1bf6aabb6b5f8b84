/*
 * Click handler for a station's favourite star that flips the station's favourite state and
 * refreshes the star view.
 */
package de.talnolor.ui.history.actions;

import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.ui.view.FavoriteAndDistanceView;

public class FavoriteToggleListener implements View.OnClickListener
{
    private final Location2 item;
    private final FavoriteAndDistanceView view;

    public FavoriteToggleListener(FavoriteAndDistanceView view, Location2 item)
    {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        boolean checked = !Favorites.isStationFavorite(item);
        Favorites.setStationFavorite(item, checked);
        // The view is set from the state read back after the write, not from checked, so the star
        // shows whatever was actually stored.
        this.view.setFavorite(Favorites.isStationFavorite(item));
    }
}
