/*
 * Keeps the current station board request for the departure screen, hands out copies, publishes
 * changes through live data and persists parts of it in a key-value store. A given source request
 * is adopted through setRequest. Without one, a default is rebuilt from the stored options,
 * station, time and direction. setRequest normalizes the direction against the enabled tabs and
 * writes station, time, direction and, if configured, the serialized request. setChecked and
 * setDate only post the change.
 */
package de.talnolor.location.departure;

import android.arch.lifecycle.LiveData;

import de.talnolor.app.AppConfig2;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.ui.datetime.DateTimeProxy;
import de.talnolor.ui.option.OptionHolder;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.hybrid.BoardRequestListener;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.main.LocationCache;
import de.talnolor.utils.TextUtils2;

public class DepartureRequestManager implements BoardRequestListener, DateTimeProxy, OptionHolder {
    /**
     * Static, so only the first manager created in the process sees firstRun true and ignores the
     * stored time and direction; later managers restore them.
     */
    private static boolean initialized;
    private StationBoardRequest request;
    private final android.arch.lifecycle.MutableLiveData<StationBoardRequest> requestLiveData = new android.arch.lifecycle.MutableLiveData<>();
    private final KeyValueStore store = StorageManager.open("AbfahrtRequest");

    @Override
    public StationBoardRequest getRequestParams() {
        return copyRequest();
    }

    public DepartureRequestManager(StationBoardRequest source) {
        if (source != null) {
            setRequest(source);
        } else {
            createDefaultRequest();
            // postValue delivers later on the main thread; the source path posts inside
            // setRequest.
            requestLiveData.postValue(this.request);
        }

        initialized = true;
    }

    public DepartureRequestManager() {
        this(null);
    }

    private void createDefaultRequest() {
        if(AppConfig2.getInstance3().getBoolean("REQUEST_KEEP_OPTIONS", false)) {
            String rp = store.get("rp");
            if(rp != null) {
                this.request = new StationBoardRequest(TextUtils2.encodeUtf8(rp));
                // A restored request still takes its date and direction from the same rules as a
                // freshly built one.
                request.setDate(buildTime(!initialized));
                request.setChecked(isDeparture(!initialized));
            }
        }
        if(this.request == null) {
            this.request = new StationBoardRequest(loadStartStation(),buildTime(!initialized), isDeparture(!initialized));
        }
    }

    private Location2 loadStartStation() {
        String start = store.get("station");
        boolean cleanStart = AppConfig2.getInstance3().getBoolean("STATION_TABLE_HIDE_START_LOCATION", false);
        // With STATION_TABLE_HIDE_START_LOCATION set, no lookup happens and the stored name is
        // removed, just as when the lookup finds nothing.
        Location2 loc2 = !cleanStart?LocationCache.findLocation(start):null;
        if (loc2 == null) store.remove2("station");
        return loc2;
    }

    private TalnolorDateTime buildTime(boolean firstRun) {
        TalnolorDateTime date = null;
        boolean hasNow = AppConfig2.getInstance3().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true);
        if (!hasNow) {
            date = new TalnolorDateTime();
        }
        // Example with defaults (hasNow true): on first run lastTime is null and the date stays
        // null. Later runs restore the stored millis. With the IF_PAST flag, the stored time is
        // used only if it lies after now, otherwise now.
        String lastTime = ((!hasNow || !firstRun) ? store.get("time") : null);
        if (lastTime != null && !AppConfig2.getInstance3().getBoolean("REQUEST_ON_START_SET_CURRENT_SEARCH_TIME", false)) {
            date = new TalnolorDateTime();

            if (AppConfig2.getInstance3().getBoolean("REQUEST_ON_START_SET_CURRENT_SEARCHTIME_IF_PAST", false)) {
                TalnolorDateTime past = new TalnolorDateTime().setMillis(Long.parseLong(lastTime));
                if (past.getMillis() > date.getMillis()) {
                    date = past;
                }
            } else {
                date.setMillis(Long.parseLong(lastTime));
            }
        }
        return date;
    }

    private boolean isDeparture(boolean firstRun) {
        // On the first run, or with nothing stored, the direction falls back to departures (true).
        if (!firstRun && store.containsKey("departure")) {
            return (Boolean.parseBoolean(store.get("departure")));
        }
        return (true);
    }

    private void saveOptions() {
        if(AppConfig2.getInstance3().getBoolean("REQUEST_KEEP_OPTIONS", false)) {
            store.putString2("rp", request.serialize());
        }
    }

    private void saveStation() {
        // A null start location leaves any previously stored station in place; a name unknown to
        // LocationCache is not stored.
        if(request.getStartLocation() == null) return;
        Location2 loc2 = LocationCache.findLocation(request.getStartLocation().getName());
        if(loc2 != null) {
            store.putString2("station", request.getStartLocation().getName());
        }
    }

    private void saveTime() {
        if(request.getDate() != null) {
            String value = String.valueOf(request.getDate().getMillis());
            store.putString2("time", value);
        } else {
            store.remove2("time");
        }

    }

    private void saveDeparture() {
        store.putString2("departure", String.valueOf(request.isChecked()));
    }

    public StationBoardRequest copyRequest() {
        return new StationBoardRequest(this.request);
    }

    @Override
    public void setRequestParams(StationBoardRequest newRequest) {
        setRequest(newRequest);
    }

    public void setRequest(StationBoardRequest newRequest) {
        this.request = new StationBoardRequest(newRequest);
        AppConfig2 config = AppConfig2.getInstance3();
        // Flips the direction when its tab is disabled. With departure checked and the departure
        // tab off, it becomes false even if the arrival tab is off too.
        if (request.isChecked() && !config.isDepartureStationTab()) {
            request.setChecked(false);
        } else if (!request.isChecked() && !config.isArrivalStationTab()) {
            request.setChecked(true);
        }
        this.requestLiveData.postValue(this.request);
        this.saveOptions();
        this.saveStation();
        this.saveTime();
        this.saveDeparture();

    }

    public LiveData<StationBoardRequest> getRequestLiveData() {
        return this.requestLiveData;
    }

    @Override
    public void setChecked(boolean value) {
        // Only posts the change; the store is written on the next setRequest.
        request.setChecked(value);
        this.requestLiveData.postValue(request);
    }

    @Override
    public boolean isChecked() {
        return request.isChecked();
    }

	public void reloadRequest() {
		// Keeps only start location, date and direction, so other options are not carried over.
		// The result is normalized and persisted like any setRequest.
		setRequest(new StationBoardRequest(this.request.getStartLocation(), this.request.getDate(), this.request.isChecked()));
	}

	@Override
	public void setDate(TalnolorDateTime date) {
		// Stores a copy so later changes to the caller's object do not reach the request; null
		// clears the date.
		request.setDate(date != null ? new TalnolorDateTime(date) : null);
		this.requestLiveData.postValue(request);
	}

	@Override
    public TalnolorDateTime getDate() {
        return request.getDate() != null ? new TalnolorDateTime(request.getDate()) : null;
    }
}
