package de.talnolor.location;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.MainConfig;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.location.info.LocationLinesViewModel;

public class StationTableScreenFactory {

    public static StationTableOverviewFragment createScreen(@NonNull Context context, @Nullable TalnolorFragment navigator, @Nullable StationTableTabConfig tabConfig, @NonNull Location2 station, @Nullable TalnolorDateTime dateTime) {
        // Unless REQUEST_NOW_SETS_NOW_MODE is set, a missing time is replaced by a new TalnolorDateTime
        if (dateTime == null && !AppConfig2.getInstance3().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            dateTime = new TalnolorDateTime();
        }

        // dateTime can still be null here when REQUEST_NOW_SETS_NOW_MODE is true or unset.
        StationBoardRequest request = new StationBoardRequest(station, dateTime, true);
        return createScreenFromRequest(context, navigator, tabConfig, request);
    }

    public static StationTableOverviewFragment createScreenFromRequest(
            @NonNull Context context,
            @Nullable TalnolorFragment navigator,
            @Nullable StationTableTabConfig tabConfig,
            @NonNull StationBoardRequest request) {

        StationTableOverviewFragment screen = new StationTableOverviewFragment();
        // Host and model are set before setRequest, which builds the tabs from both.
        screen.setHost(navigator);
        LocationLinesViewModel head = new LocationLinesViewModel(context, request.getStartLocation());

        StationBoardViewModel model = new StationBoardViewModel(context, null, request, head);
        screen.setModel(model);

        // Locations not of type 1 or 99 (unless multi station tables are enabled) get only the info tab,
        // as does every location when the station table call is prevented.
        if ((request.getStartLocation().getType() != 1 &&
                request.getStartLocation().getType() != 99) &&
                !MainConfig.getInstance2().isMultiStationTableEnabled() ||
                MainConfig.getInstance2().isPreventStationTableCall()) {
            // Replaces any config passed in.
            tabConfig = new StationTableTabConfig(new TabType[]{TabType.INFO}, TabType.INFO);
        }

        if (tabConfig == null) {
            // Without a tab configuration the default tab follows the settings and the request direction.
            if (AppConfig2.getInstance3().getBoolean("SHOW_INFO_TAB_FIRST", false)) {
                tabConfig = new StationTableTabConfig(TabType.INFO);
            } else {
                tabConfig = new StationTableTabConfig(request.isChecked() ? TabType.DEPARTURE : TabType.ARRIVAL);
            }
        }
        // Runs before the screen is attached, as setRequest requires.
        screen.setRequest(tabConfig);

        return screen;
    }
}
