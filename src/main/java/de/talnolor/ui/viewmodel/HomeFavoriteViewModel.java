/*
 * Row model for a home-screen favorite location. The row is bold, has no icon, sorts with order 1
 * and is disabled. Its favorite clicks also refresh an optional HomeRefreshListener. When tags on
 * messages are enabled and location.size2() is positive, createListAdapter builds a detail list
 * from the "HomeNearbyDeparturesLocationInfo" container, filled with the location.
 */
package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.Location2;
import de.talnolor.home.HomeRefreshListener;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.view.FavoriteAndDistanceView;

public class HomeFavoriteViewModel extends BaseListItemViewModel {

    /**
     * Package-private so HomeFavoriteClickListener can read it. It stays null until
     * setHomeListener is called, and the listener checks for that.
     */
    HomeRefreshListener homeListener;

    public HomeFavoriteViewModel(@NonNull Context context, @NonNull Location2 location) {
        this.context = context;
        this.location = location;
    }

    @Override
    public View.OnClickListener createFavoriteClickListener(@NonNull FavoriteAndDistanceView view) {
        return new HomeFavoriteClickListener(this, view);
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    @Override
    public CustomListAdapter createListAdapter() {
        // Gives null, meaning no detail list, when the config flag is off, the location is null or
        // size2() is not positive.
        if (AppConfig2.getInstance3().isUseTagsOnMessages() && location != null && location.size2() > 0) {
            MessageMapping messageMapping = MessageMapping.getInstance(context);
            // A new adapter is built on every call, unlike StationBoardHeaderViewModel, which
            // reuses a single one.
            final BaseDataAdapter nearbyDepaturesInfoList = new DetailListAdapter<>(context,
                    messageMapping.getContainer("HomeNearbyDeparturesLocationInfo"), null);
            nearbyDepaturesInfoList.setData(location);
            return nearbyDepaturesInfoList;
        }
        return null;
    }

    public void setHomeListener(HomeRefreshListener homeListener) {
        this.homeListener = homeListener;
    }

    @Override
    public int getSortOrder() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
