/*
 * Central state for one station board: separate departure and arrival request settings and
 * results, the header station, display mode and product filter state, and the child objects that
 * are handed this instance. headerData and tariffViewModel are package-visible and are written
 * directly by JourneyDetailsTask from its background thread. The launcher reads headerData to pick
 * the station whose details get loaded.
 */
package de.talnolor.location;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.Location2;
import de.talnolor.data.Resource;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.info.LocationLinesViewModel;
import de.talnolor.location.info.LocationLiveDataHolder;
import de.talnolor.location.info.TariffViewModel;
import de.talnolor.location.stationtable.DisplayModeSettings;
import de.talnolor.location.stationtable.ProductFilterState;
import de.talnolor.location.stationtable.StationTableViewModel2;
import de.talnolor.utils.livedata.ValueLiveData;

public class StationBoardViewModel {

    private final JourneyDetailsLauncher launcher;
    /**
     * Starts with the start request's location and later receives the location that
     * JourneyDetailsTask loaded.
     */
    final android.arch.lifecycle.MutableLiveData<Location2> headerData;
    private final StationTableViewModel2 departuresTable;
    private final StationTableViewModel2 arrivalsTable;
    final TariffViewModel tariffViewModel;

    private final android.arch.lifecycle.MutableLiveData<StationBoardRequest> departuresSettings;
    /**
     * The result holders start without a value and are filled elsewhere, while the two settings
     * holders start with their request.
     */
    private final android.arch.lifecycle.MutableLiveData<Resource<ConnectionList>> departuresLiveData = new android.arch.lifecycle.MutableLiveData<>();
    private final android.arch.lifecycle.MutableLiveData<StationBoardRequest> arrivalsSettings;
    private final android.arch.lifecycle.MutableLiveData<Resource<ConnectionList>> arrivalsLiveData = new android.arch.lifecycle.MutableLiveData<>();

    private final DisplayModeSettings displayModeSettings;
    private final ProductFilterState productGroups;
    private final LocationViewModel locationViewModel;
    private final LocationLiveDataHolder infoHolder;

    public StationBoardViewModel(@NonNull Context context, @Nullable DisplayModeSettings displayModeSettings,
                                 @NonNull StationBoardRequest startStation, @Nullable LocationLinesViewModel lineLiveData) {
        // Uses the application context, which outlives any single screen.
        launcher = new JourneyDetailsLauncher(this, context.getApplicationContext());

        // Each side gets its own StationBoardRequest built from the start request: checked for
        // departures and unchecked for arrivals. The possible destinations are set again on each
        // one from the start request.
        StationBoardRequest deps = new StationBoardRequest(startStation);
        deps.setChecked(true);
        deps.setPossibleDestinations(startStation.getPossibleDestinations());
        departuresSettings = new ValueLiveData<>(deps);

        StationBoardRequest arrs = new StationBoardRequest(startStation);
        arrs.setChecked(false);
        arrs.setPossibleDestinations(startStation.getPossibleDestinations());
        arrivalsSettings = new ValueLiveData<>(arrs);

        // Uses the caller's settings when given, otherwise creates them from the application
        // context.
        if (displayModeSettings != null) {
            this.displayModeSettings = displayModeSettings;
        } else {
            this.displayModeSettings = new DisplayModeSettings(context.getApplicationContext());
        }
        headerData = new ValueLiveData<>(startStation.getStartLocation());

        int prodGroupsResourceId = R.array.haf_prodgroups_stationtable_result;
        int prodGroupsFlags = 0;
        // Example: "DYNAMIC" uses the default group array with flags 0, and "FIXED" keeps the
        // result array with flags Integer.MAX_VALUE. "SERVER", the empty default and any other
        // value keep the result array with flags 0.
        switch (AppConfig2.getInstance().getString("STATION_TABLE_PRODUCT_FILTER_DATA", "")) {
            case "DYNAMIC":
                prodGroupsResourceId = R.array.haf_prodgroups_default;
                break;
            case "FIXED":
                prodGroupsFlags = Integer.MAX_VALUE;
                break;
            case "SERVER":
            default:
                break;
        }
        this.productGroups = new ProductFilterState(prodGroupsFlags, prodGroupsResourceId);

        // These four objects get this instance before tariffViewModel is assigned, so
        // tariffViewModel is still null while they are being constructed.
        locationViewModel = new LocationViewModel(this, lineLiveData);
        infoHolder = new LocationLiveDataHolder(this);
        departuresTable = new StationTableViewModel2(context, this, true);
        arrivalsTable = new StationTableViewModel2(context, this, false);
        tariffViewModel = new TariffViewModel();
    }

    public JourneyDetailsLauncher getLauncher() {
        return launcher;
    }

    public StationTableViewModel2 getTable(boolean forDepartures) {
        // True selects the departures table, false the arrivals table.
        return forDepartures ? departuresTable : arrivalsTable;
    }

    public android.arch.lifecycle.MutableLiveData<StationBoardRequest> getDeparturesSettings() {
        return departuresSettings;
    }

    public android.arch.lifecycle.MutableLiveData<Resource<ConnectionList>> getDeparturesLiveData() {
        return departuresLiveData;
    }

    public android.arch.lifecycle.MutableLiveData<StationBoardRequest> getArrivalsSettings() {
        return arrivalsSettings;
    }

    public android.arch.lifecycle.MutableLiveData<Resource<ConnectionList>> getArrivalsLiveData() {
        return arrivalsLiveData;
    }

    public LiveData<Location2> getHeaderData() {
        return headerData;
    }

    public DisplayModeSettings getDisplayModeSettings() {
        return displayModeSettings;
    }

    public ProductFilterState getProductGroups() {
        return productGroups;
    }

    public LocationViewModel getLocationViewModel() {
        return locationViewModel;
    }

    public LocationLiveDataHolder getInfoController() {
        return infoHolder;
    }

    public TariffViewModel getTariffViewModel() {
        return tariffViewModel;
    }

}
