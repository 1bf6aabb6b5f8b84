/*
 * Startup step that fills the favorites and history lists with a set of locations, either fetched
 * through a location search request or read from a bundled JSON resource. The constructor decides
 * whether to run from the config flags for first start and app update and from a persisted failure
 * flag, so a failed attempt is retried on a later run. run shows a progress dialog on the main
 * thread and starts the insertion. insertLocations merges the locations into both lists and stores
 * whether the attempt failed.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.RequestHelper;
import de.talnolor.hci.client.GsonFactory;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;

import java.io.InputStreamReader;
import java.util.List;

public class LocationPrefetchTask extends StartupTask {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private JourneyQuery locationRequest = new JourneyQuery();
    private LocationRequestListener searchCallback = new LocationRequestListener(this);

    private KeyValueStore initialLocationsPrefs;
    private boolean initialLocationsFailed;
    private boolean shouldInsertLocations;
    private boolean insertLocSearchEnabled;


    AlertDialog progressDialog;

    public LocationPrefetchTask(TaskListener taskListener, boolean appStarted, boolean appUpdated) {
        super(StartupPhase.LOCATION_PREFETCH, taskListener);
        initialLocationsPrefs = StorageManager.open("initial_locations");
        String initialLocFailedVal = initialLocationsPrefs.get("initial_locations_failed");
        // A missing flag reads as false, and Boolean.valueOf treats any text other than "true"
        // (ignoring case) as false.
        initialLocationsFailed = (initialLocFailedVal != null) ? Boolean.valueOf(initialLocFailedVal) : false;
        AppConfig config = AppConfig.getInstance();

        // Example: a first start with HISTORY_INSERT_LOCATIONS_FIRST_START set inserts, and so
        // does any run after a recorded failure, whatever the other flags say.
        shouldInsertLocations =
                (appStarted && config.getBoolean("HISTORY_INSERT_LOCATIONS_FIRST_START", false)) ||
                        (appUpdated && config.getBoolean("HISTORY_INSERT_LOCATIONS_UPDATE", false)) ||
                        initialLocationsFailed;
        // Search stays on unless the config turns it off; when it is off, the bundled raw
        // locations are used instead.
        insertLocSearchEnabled = config.getBoolean("HISTORY_INSERT_LOCATIONS_LOC_SEARCH", true);
    }

    @Override
    public void run() {
        AppCompatActivity activity = getActivity();
        if (shouldInsertLocations && (activity != null)) {

            // Dialog work is posted to the main thread's handler, because run may be called from
            // another thread.
            mainHandler.post(new ShowPrefetchDialogTask(this,activity));

            if (insertLocSearchEnabled) {
                // Asynchronous path: the result arrives later through searchCallback.
                RequestHelper.queryWithCallback(activity, locationRequest, HttpClientFactory.create(activity), searchCallback);
            } else {
                List<Location2> locationList = loadRawLocations(activity, R.raw.haf_default_locations);
                insertLocations(locationList, false);
            }
            mainHandler.post(new DismissDialogRunnable(this));
        } else {
            // Nothing is inserted here. The failure flag is stored as true when there is no
            // activity or a failure was already recorded, so insertion is tried again on the next
            // start, and then startup continues.
            setInitialLocationsFailed((activity == null) || initialLocationsFailed);
            this.execute();
        }
    }

    void insertLocations(List<Location2> locations, boolean error) {
        EntryList favorites = Favorites.getAllEntries();
        EntryList history = Favorites.getTypeOneEntries();

        boolean emptyFavorites = favorites.size() == 0;
        boolean emptyHistory = history.size() == 0;

        long insertTimeFav = -1;
        long insertTimeHist = -1;

        // Walks the list from its end, so the first location is handled last. Entries that are
        // already present are updated. Into a list that was empty before the loop (checked once),
        // locations are added plainly. Otherwise they get increasing timestamps starting at -1;
        // for example, three new locations receive -1, 0 and 1, and the last location in the list
        // gets -1.
        for (int i = locations.size() - 1; i >= 0; i--) {
            PlaceFavorite pf = new PlaceFavorite(locations.get(i));

            if (favorites.contains(pf)) {
                favorites.addOrUpdate(pf, true);
            } else if (emptyFavorites) {
                favorites.add2(pf);
            } else {
                favorites.addWithTimestamp(pf, insertTimeFav++);
            }

            if (history.contains(pf)) {
                history.addOrUpdate(pf, true);
            } else if (emptyHistory) {
                history.add2(pf);
            } else {
                history.addWithTimestamp(pf, insertTimeHist++);
            }

            // pause briefly between insertions
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                // ignored, just continue
            }
        }

        // Persists the error flag, which the constructor reads to force a retry.
        setInitialLocationsFailed(error);
    }

    void setInitialLocationsFailed(boolean initialLocationsFailed) {
        initialLocationsPrefs.putString("initial_locations_failed", String.valueOf(initialLocationsFailed));
    }

    /**
     * Load a list of {@link Location} objects that are pre-defined in raw files
     *
     * @param activity the context to use to fetch resources
     * @param resId    the id of the raw location json file
     */
    static List<Location2> loadRawLocations(@NonNull Activity activity, int resId) {
        InputStreamReader inputStreamReader = new InputStreamReader(activity.getResources().openRawResource(resId));

        HciLocationConverter hciLocationConverter = new HciLocationConverter();

        return hciLocationConverter.parseLocations(inputStreamReader, GsonFactory.createGson());
    }

}
