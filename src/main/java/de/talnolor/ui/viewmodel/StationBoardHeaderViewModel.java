package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.Location2;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.utils.LocationDrawableProvider;

/**
 * Header row for a station board. It keeps the StopItemViewModel bold typeface and favorite toast,
 * while both the icon and the detail list depend on config. A single DetailListAdapter over the
 * "StationBoardInfoHeader" container is built here.
 */
public class StationBoardHeaderViewModel extends StopItemViewModel {

    private BaseDataAdapter<JourneyCollection> stationHeader;

    public StationBoardHeaderViewModel(@NonNull Context context, @NonNull Location2 location) {
        super(context, location);
        MessageMapping messageMapping = MessageMapping.getInstance(context);
        // Created once here and refilled in createListAdapter() on every call.
        stationHeader = new DetailListAdapter<>(context, messageMapping.getContainer("StationBoardInfoHeader"), null);
    }

    @Override
    public Drawable getIcon() {
        // With the flag off there is no icon. Type 1 gets the fixed halt drawable, and any other
        // type gets the provider's drawable.
        if (AppConfig2.getInstance3().isStationTableHeaderShowLocationIcon()) {
            return location.getType() == 1
                    ? ContextCompat.getDrawable(context, R.drawable.haf_loc_halt)
                    : new LocationDrawableProvider(context, location).getLocationDrawable();
        }
        return null;
    }

    @Override
    public CustomListAdapter createListAdapter() {
        // Gives null when tags on messages are off, the location is null, or size2() is not
        // positive.
        if (AppConfig2.getInstance3().isUseTagsOnMessages() && location != null && location.size2() > 0) {
            stationHeader.setData(location);
            stationHeader.refresh();
            return stationHeader;
        }
        return null;
    }
}
