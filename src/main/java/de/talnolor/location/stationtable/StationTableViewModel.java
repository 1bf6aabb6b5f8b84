package de.talnolor.location.stationtable;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.filter.ProductFilter;
import de.talnolor.location.stationtable.entries.StationTableContent;
import de.talnolor.utils.TimetableUtils;
import de.talnolor.utils.livedata.CombinedBooleanLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View model.
 */
public class StationTableViewModel {

    /**
     * Base data source.
     */
    StationTableViewModel2 source;

    /**
     * Data for the table.
     */
    private final LiveData<ConnectionList> stationTable;

    /**
     * Suggested title for the fragment.
     */
    final MediatorLiveData<String> title;

    /**
     * Data loading state.
     */
    private final LiveData<ResourceStatus> state;

    /**
     * Flag if the loaded result has no entries.
     */
    private final LiveData<Boolean> emptyFlag;

    /**
     * Combined flag including the offline availability.
     */
    private final CombinedBooleanLiveData primaryFilter;

    /**
     * Combined flag including the online availability.
     */
    private final CombinedBooleanLiveData secondaryFilter;

    /**
     * Suggested title for the header view.
     */
    private final LiveData<String> headerTitle;

    /**
     * Suggested subtitle for the header view.
     */
    private final LiveData<String> subtitle;

    /**
     * Data for the main list.
     */
    final MediatorLiveData<StationTableContent> entries;

    /**
     * Initialize the view model.
     * @param source The source/model to forward calls to.
     */
    public StationTableViewModel(StationTableViewModel2 source) {
        this.source = source;

        // The table data is the result payload. A null resource gives a null table.
        stationTable = Transformations.map(source.getResultLiveData(), new ResultDataFunction(this));

        title = new MediatorLiveData<>();
        TitleObserver2 observer = new TitleObserver2(this);
        // Both the request and the result feed the title. The observer reads both sources
        // whichever one changed.
        title.addSource(getRequest(), observer);
        title.addSource(source.getResultLiveData(), observer);

        // Status and emptiness are derived from the same result source as the table data, so they
        // stay consistent.
        state = Transformations.map(source.getResultLiveData(), new ResultStateFunction(this));
        emptyFlag = Transformations.map(source.getResultLiveData(), new ResultEmptyFunction(this));

        LiveData<Boolean> isPlainSearch = Transformations.map(source.getRequestLiveData(), new RequestFlagFunction(this));
        // isLoaded is true only for a non-null status other than LOADING.
        LiveData<Boolean> isLoaded = Transformations.map(getState(), new LoadingFlagFunction(this));

        // The two combined flags share their first three sources and differ only in offline versus
        // online availability.
        primaryFilter = new CombinedBooleanLiveData(isPlainSearch, isLoaded, source.getSearchingState(), source.getOfflineAvailableState());
        secondaryFilter = new CombinedBooleanLiveData(isPlainSearch, isLoaded, source.getSearchingState(), source.getOnlineAvailableState());

        headerTitle = Transformations.map(getRequest(), new HeaderTitleFunction(this));
        subtitle = Transformations.map(getRequest(), new SubtitleFunction(this));

        entries = new MediatorLiveData<>();

        EntryListObserver entryObserver = new EntryListObserver(this);
        // Entries are rebuilt when a new result arrives and also when the selected product filter
        // changes, which filters the current data again.
        entries.addSource(source.getResultLiveData(), entryObserver);
        entries.addSource(source.getProductFilterState().getAccumulated(), entryObserver);
    }

    /**
     * Create an entry list view model for a list of station table entries.
     * @param newStationTable Input data or null.
     * @return Content with the filtered entries (never null).
     */
    public StationTableContent buildEntries(@Nullable final ConnectionList newStationTable) {
        List<ConnectionListEntry> filteredEntries = new ArrayList<>();

        if(newStationTable != null) {
            // The mask stays 0 when neither a selected nor a default filter is set.
            int productMask = 0;

            // A selected filter takes precedence over the default filter.
            if (source.getProductFilterState().getAccumulated().getValue() != null) {
                productMask = source.getProductFilterState().getAccumulated().getValue();
            } else if (source.getProductFilterState().getResult().getValue() != null) {
                productMask = source.getProductFilterState().getResult().getValue();
            }

            filteredEntries = new ProductFilter().filterProducts(newStationTable, productMask);
        }

        // Returns content even for null input. The entry list is then empty, and both flags are
        // false because empty lists never match.
        return new StationTableContent(
                newStationTable,
                Collections.unmodifiableList(filteredEntries),
                anyEntryRejected(filteredEntries),
                anyEntryHasDelay(filteredEntries));
    }

    /**
     * Return a flag if any entry does not match the requested time.
     * @param filteredEntries Data to check.
     * @return True if any data is rejected.
     */
    private boolean anyEntryRejected(List<ConnectionListEntry> filteredEntries) {
        // Without a request the target time is null.
        TalnolorDateTime targetTime = getRequest().getValue() != null ? getRequest().getValue().getDate() : null;
        boolean isDepMode = isDepartureMode();

        for (ConnectionListEntry entry : filteredEntries) {
            if (!TimetableUtils.matchesTime(entry, targetTime, isDepMode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get mode.
     * @return Board mode.
     */
    private boolean isDepartureMode() {
        // Departure mode applies when there is no request or when the request is a departure request.
        return getRequest().getValue() == null || getRequest().getValue().isChecked();
    }

    /**
     * Return a flag if any entry has a non-negative time for the board mode.
     * @param filteredEntries Data to check.
     * @return True if any entry has such a time.
     */
    private boolean anyEntryHasDelay(List<ConnectionListEntry> filteredEntries) {
        // Without a request no entry counts.
        if (getRequest().getValue() == null) {
            return false;
        }

        boolean isDepMode = isDepartureMode();

        for (ConnectionListEntry entry : filteredEntries) {
            Leg leg = entry.getSection();
            // Departure mode checks the realtime departure and arrival mode checks the realtime
            // arrival. Any value of 0 or more counts.
            if (isDepMode ? leg.getRealtimeDeparture() >= 0 : leg.getRealtimeArrival() >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Access the current request.
     * @return Request as a live data.
     */
    public LiveData<StationBoardRequest> getRequest() {
        return source.getRequestLiveData();
    }

    /**
     * Reload data.
     */
    public void reload() {
        source.getRequestLiveData().postValue(source.getRequestLiveData().getValue());
    }

    /**
     * Access the raw result.
     * @return Result data.
     */
    public LiveData<Resource<ConnectionList>> getResult() {
        return source.getResultLiveData();
    }


    /**
     * Access the station board data.
     * @return Station board.
     */
    public LiveData<ConnectionList> getStationTable() {
        return stationTable;
    }

    /**
     * Suggested title of the fragment.
     * @return Title as a live data.
     */
    public LiveData<String> getTitle() {
        return title;
    }

    /**
     * Data loading state.
     * @return State as a live data.
     */
    public LiveData<ResourceStatus> getState() {
        return state;
    }


    /**
     * Combined flag including the offline availability.
     * @return State as a live data.
     */
    public LiveData<Boolean> getPrimaryFilter() {
        return primaryFilter;
    }

    /**
     * Combined flag including the online availability.
     * @return State as a live data.
     */
    public LiveData<Boolean> getSecondaryFilter() {
        return secondaryFilter;
    }

    /**
     * Loading state of the source.
     * @return Flag as a live data.
     */
    public LiveData<Boolean> isSearchEnabled() {
        return source.getLoadingState();
    }

    /**
     * Searching state of the source.
     * @return Flag as a live data.
     */
    public LiveData<Boolean> isRefreshEnabled() {
        return source.getSearchingState();
    }

    /**
     * Offline availability of the source.
     * @return Flag as a live data.
     */
    public LiveData<Boolean> isAutoRefreshEnabled() {
        return source.getOfflineAvailableState();
    }

    /**
     * Online availability of the source.
     * @return Flag as a live data.
     */
    public LiveData<Boolean> isDataAvailable() {
        return source.getOnlineAvailableState();
    }

    /**
     * Return a flag if the result contains no entry.
     * @return Emptiness state.
     */
    public LiveData<Boolean> isEmpty() {
        return emptyFlag;
    }

    /**
     * Suggested main title for the table.
     * @return Title as a live data.
     */
    public LiveData<String> getHeaderTitle() {
        return headerTitle;
    }

    /**
     * Suggested subtitle for the table.
     * @return Title as a live data.
     */
    public LiveData<String> getSubtitle() {
        return subtitle;
    }

    /**
     * Access the station board entries.
     * @return Entry list.
     */
    public LiveData<StationTableContent> getEntries() {
        return entries;
    }
}
