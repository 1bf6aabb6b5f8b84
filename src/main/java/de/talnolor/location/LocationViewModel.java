package de.talnolor.location;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.info.LocationLinesViewModel;
import de.talnolor.utils.livedata.CombinedBooleanLiveData;
import de.talnolor.utils.livedata.ValueLiveData;

/**
 * Provides the data for the location tabs, depending on the selected tab type.
 */
public class LocationViewModel {

    /**
     * Built in the constructor from one flag derived from mode and one derived from liveMapShown, and
     * used as the first input of visibleState.
     */
    final LiveData<Boolean> combined;

    /**
     * Currently active tab type
     */
    final MutableLiveData<TabType> mode = new MutableLiveData<>();

    /**
     * Whether the live map is shown instead of the list, initially false
     */
    private final MutableLiveData<Boolean> liveMapShown = new ValueLiveData<>(false);

    /**
     * Location info taken from the source of the active tab
     */
    MediatorLiveData<LocationLinesViewModel> selectedStation = new MediatorLiveData<>();

    /**
     * Observer for the departure and arrival sources
     */
    final StationBoardHeaderObserver selectionObserver;

    /**
     * Source of the request and the station board data
     */
    final StationBoardViewModel requestSource;

    /**
     * Location info model, may be null
     */
    final LocationLinesViewModel locationInfo;

    /**
     * Visible state, fed from the combined flag and the active source
     */
    final MediatorLiveData<Boolean> visibleState;

    /**
     * Derived from selectedStation through ValidInfoFunction, so it follows whichever source
     * LocationModeObserver has attached for the current tab.
     */
    private final LiveData<Boolean> hasSelection;

    /**
     * Create a new view model.
     * @param requestSource The request source used to supply the station data
     * @param locationInfo The location info model, may be null
     */
    public LocationViewModel(final StationBoardViewModel requestSource, @Nullable final LocationLinesViewModel locationInfo) {
        // This object is handed over while requestSource and locationInfo are still unassigned, so
        // the observer must not read them from its constructor.
        selectionObserver = new StationBoardHeaderObserver(this);
        this.requestSource = requestSource;
        this.locationInfo = locationInfo;
        // switch the sources whenever the tab type changes
        selectedStation.addSource(mode, new LocationModeObserver(this));

        // Order matters: combined needs both derived flags, and visibleState takes combined as its
        // input right after.
        final LiveData<Boolean> resultFilterEnabled = Transformations.map(mode, new ResultFilterFunction(this));
        final LiveData<Boolean> listShown = Transformations.map(liveMapShown, new InvertFunction(this));
        combined = new CombinedBooleanLiveData(resultFilterEnabled, listShown);
        visibleState = new MediatorLiveData<>();

        // LocationModeObserver later passes the departures or arrivals data to visibleState as
        // well, each time with a new ActionEnabledObserver.
        visibleState.addSource(combined, new ActionEnabledObserver(this));

        hasSelection = Transformations.map(selectedStation, new ValidInfoFunction(this));
    }

    /**
     * @return The station board data, switched by the tab type
     */
    public LiveData<Resource<ConnectionList>> getConnections() {
        // Which source is returned is decided by SourceSelector from the current mode.
        return Transformations.switchMap(mode, new SourceSelector(this));
    }

    /**
     * Exposes the mode holder itself; setting a tab type on it makes LocationModeObserver rewire
     * the sources.
     */
    public MutableLiveData<TabType> getMode() {
        return mode;
    }

    public LiveData<LocationLinesViewModel> getSelectedStation() {
        return selectedStation;
    }

    /**
     * Delegates straight to requestSource and does not depend on the selected tab.
     */
    public LiveData<StationBoardRequest> getDeparturesSettings() {
        return requestSource.getDeparturesSettings();
    }

    public LiveData<Boolean> getCombined() {
        return combined;
    }

    public MediatorLiveData<Boolean> getVisibleState() {
        return visibleState;
    }

    public MutableLiveData<Boolean> getLiveMapShown() {
        return liveMapShown;
    }

    public LiveData<Boolean> getHasSelection() {
        return hasSelection;
    }

}
