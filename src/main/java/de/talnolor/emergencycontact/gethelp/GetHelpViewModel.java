/*
 * Turns location fixes into the emergency status text. startLocationUpdates first asks the
 * location service for a location; a missing or too-old fix triggers requestLocation, which posts
 * a locating state and registers a CachePolicy tracker with a timeout. Every update lands in
 * locationState. LiveData transformations chain that value into a resolved place, a locating
 * boolean and the status text, and the status text mapper also sets locatingFlag.
 * stopLocationUpdates removes the tracker and releases the request id.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.emergencycontact.storage.EmergencyContactStorage;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationResult2;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationUpdate;
import de.talnolor.location.lookup.LocationResolver;
import de.talnolor.cache.policy.CachePolicy;
import de.talnolor.utils.BatteryLevel;
import de.talnolor.utils.ItemList;

import java.util.concurrent.TimeUnit;

public class GetHelpViewModel {

    /**
     * Root of the transformation chain; callbacks post to it, so they need not run on the main
     * thread.
     */
    final MutableLiveData<LocationUpdate> locationState = new MutableLiveData<>();

    private final LiveData<LocationResult2> locationResult;
    private final LiveData<CharSequence> statusText;
    private final LiveData<Boolean> locating;
    /**
     * Set true when a status message with a position is built and false otherwise; observers use
     * it to enable the SMS buttons.
     */
    final MutableLiveData<Boolean> locatingFlag = new MutableLiveData<>();

    private final EmergencyContactStorage contactStorage;

    final StatusMessageProvider messageProvider;
    /**
     * Supplies the battery level placed in the status message.
     */
    final BatteryLevel timeProvider;

    final LocationResolver geoLocator;
    final LocationService locationService;

    /**
     * Id of the current tracked request; the result handler removes it when a fix, an error or a
     * reset arrives.
     */
    int locationRequestId;

    /**
     * The active tracker, or null when none is active; stopLocationUpdates relies on this.
     */
    private CachePolicy locationRequest;

    /**
     * 2 minutes is 120000 ms; fixes older than that are not used.
     */
    private final static long maxLocationAge = TimeUnit.MINUTES.toMillis(2);
    /**
     * 15 seconds is 15000 ms, the timeout given to each fresh request.
     */
    private final static long locationTimeout = TimeUnit.SECONDS.toMillis(15);

    public GetHelpViewModel(@NonNull StatusMessageProvider messageProvider,
                            @NonNull BatteryLevel timeProvider,
                            @NonNull LocationService locationService,
                            @NonNull EmergencyContactStorage contactStorage,
                            @NonNull LocationResolver geoLocator) {

        this.messageProvider = messageProvider;
        this.timeProvider = timeProvider;
        this.locationService = locationService;
        this.contactStorage = contactStorage;
        this.geoLocator = geoLocator;

        // switchMap swaps the inner LiveData on each update, so a lookup started by an older
        // update no longer feeds locationResult.
        locationResult = Transformations.switchMap(locationState, new LocationStateMapper(this));
        locating = Transformations.map(locationResult, new LocatingMapper(this));
        statusText = Transformations.switchMap(locationResult, new StatusTextMapper(this));
    }

    public void startLocationUpdates() {
        // Drops any tracker left from an earlier run before querying again; a new tracker is
        // created only if the fix is missing or stale.
        if (locationRequest != null) {
            locationService.removeLocationTracker(locationRequest);
        }
        locationService.requestLocation(new LocationFetchListener(this));
    }

    final void onLocationFetched(@NonNull LocationFix fix) {
        // Example: a fix taken 150000 ms ago is older than 120000 ms, so a new request starts.
        long fixTime = fix.getTime().getMillis();
        long now = new TalnolorDateTime().getMillis();
        // a fix that is too old is replaced by a fresh request
        if (now - fixTime > maxLocationAge) {
            requestLocation();
        } else {
            locationState.postValue(LocationUpdate.success(fix));
        }
    }

    public void stopLocationUpdates() {
        if (locationRequest != null) {
            locationService.removeLocationTracker(locationRequest);
            // Releases both the tracker and its id; nulling the field makes a second call do
            // nothing.
            locationService.removeRequest(locationRequestId);
            locationRequest = null;
        }
    }

    public LiveData<CharSequence> getStatusText() {
        return statusText;
    }

    public LiveData<ItemList<EmergencyContact>> getContacts() {
        return contactStorage.getContacts();
    }

    public LiveData<Boolean> getLocating() {
        return locating;
    }

    public LiveData<Boolean> getLocatingFlag() {
        return locatingFlag;
    }

    final void requestLocation() {
        // Posted first so the UI shows the update-in-progress message while the tracker runs.
        locationState.postValue(LocationUpdate.locating());

        locationRequest = new CachePolicy(new LocationResultHandler(this));
        locationRequest.setTimeout(locationTimeout);
        // The id is allocated before the tracker is added, so it is in place when the tracker
        // reports back.
        locationRequestId = locationService.allocateId();
        locationService.addLocationTracker(locationRequest);
    }
}
