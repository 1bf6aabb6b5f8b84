/*
 * View model for one side of a station board, either departures or arrivals as chosen by the
 * departures flag. It reads that side's request and writes that side's result LiveData on the
 * shared StationBoardViewModel. Results reach the result LiveData as Resource values in three
 * forms: loading from updateFilter, error from showMessage and success from postResult.
 * StationTableSearch calls these and also sets the searching, online, offline and loading flags
 * held here.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.StationBoardViewModel;
import de.talnolor.location.departure.OptionsFormatter;
import de.talnolor.location.departure.OptionsViewModel;
import de.talnolor.utils.livedata.ValueLiveData;

public class StationTableViewModel2 {

    /**
     * The four state flags start false and are written by StationTableSearch and
     * LoadingSearchCallback.
     */
    final android.arch.lifecycle.MutableLiveData<Boolean> searchingState;
    final android.arch.lifecycle.MutableLiveData<Boolean> offlineAvailableState;
    final android.arch.lifecycle.MutableLiveData<Boolean> onlineAvailableState;

    final android.arch.lifecycle.MutableLiveData<Boolean> loadingState;
    final StationTableViewModel tableViewModel;

    /**
     * Fixed at construction, so one instance never switches between departures and arrivals.
     */
    private final boolean departures;

    private final StationBoardViewModel stationBoard;
    private final StationTableSearch searchController;

    private final OptionsViewModel optionsViewModel;

    private final StationTableTextProvider optionsHolder;

    public StationTableViewModel2(@NonNull Context context, @NonNull StationBoardViewModel stationBoard, boolean departures) {
        this.stationBoard = stationBoard;
        this.departures = departures;

        // The search controller holds the application context, not the context passed in.
        searchController = new StationTableSearch(this, context.getApplicationContext());
        optionsHolder = new StationTableTextProvider(context);

        searchingState = new ValueLiveData<>(false);
        offlineAvailableState = new ValueLiveData<>(false);
        onlineAvailableState = new ValueLiveData<>(false);
        loadingState = new ValueLiveData<>(false);

        // tableViewModel receives this instance while optionsViewModel is still unassigned.
        tableViewModel = new StationTableViewModel(this);
        // getRequestLiveData depends on stationBoard and departures, so both must be assigned
        // before this line.
        optionsViewModel = new OptionsViewModel(getRequestLiveData(), new OptionsFormatter(context));
    }

    public StationTableSearch getSearchController() {
        return searchController;
    }

    /**
     * A departures table uses the departures side, otherwise the arrivals side; getResultLiveData
     * must always pick the same side.
     */
    android.arch.lifecycle.MutableLiveData<StationBoardRequest> getRequestLiveData() {
        return departures
                ? stationBoard.getDeparturesSettings()
                : stationBoard.getArrivalsSettings();
    }

    /**
     * Both departures and arrivals are LiveData on the shared stationBoard, so other observers of
     * that board see what is posted here.
     */
    android.arch.lifecycle.MutableLiveData<Resource<ConnectionList>> getResultLiveData() {
        return departures
                ? stationBoard.getDeparturesLiveData()
                : stationBoard.getArrivalsLiveData();
    }

    public DisplayModeSettings getDisplayModeSettings() {
        return stationBoard.getDisplayModeSettings();
    }

    public ProductFilterState getProductFilterState() {
        return stationBoard.getProductGroups();
    }

    public StationTableViewModel getTableViewModel() {
        return tableViewModel;
    }

    /**
     * Example: with a current list L, accumulate true posts loading(L) and accumulate false posts
     * loading(null), which clears the list. With no current value, the data is always null.
     */
    void updateFilter(boolean accumulate) {
        // getValue returns the last value delivered, not one still pending from postValue, so two
        // quick posts can both read the older data.
        Resource<ConnectionList> oldValue = getResultLiveData().getValue();

        ConnectionList oldData = (oldValue != null && accumulate) ? oldValue.data : null;
        Resource<ConnectionList> loadingValue = Resource.loading(oldData);
        getResultLiveData().postValue(loadingValue);
    }

    /**
     * Same data rule as updateFilter, but the message is posted as an error resource. Example:
     * accumulate true with list L posts error(message, L).
     */
    final void showMessage(String message, boolean accumulate) {
        Resource<ConnectionList> oldValue = getResultLiveData().getValue();

        ConnectionList oldData = (oldValue != null && accumulate) ? oldValue.data : null;
        Resource<ConnectionList> loadingValue = Resource.error(message, oldData);
        getResultLiveData().postValue(loadingValue);
    }

    /**
     * Always a success that replaces the current data, whatever was shown before.
     */
    void postResult(ConnectionList result) {
        Resource<ConnectionList> loadingValue = Resource.success(result);
        getResultLiveData().postValue(loadingValue);
    }

    LiveData<Boolean> getSearchingState() {
        return searchingState;
    }

    LiveData<Boolean> getOfflineAvailableState() {
        return offlineAvailableState;
    }

    LiveData<Boolean> getOnlineAvailableState() {
        return onlineAvailableState;
    }

    LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public StationTableTextProvider getOptions() {
        return optionsHolder;
    }

    public OptionsViewModel getOptionsViewModel() {
        return optionsViewModel;
    }

}
