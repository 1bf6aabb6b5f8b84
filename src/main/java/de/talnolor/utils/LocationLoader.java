package de.talnolor.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.util.concurrent.CountDownLatch;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.permission.LocationPermissionRationale;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.data.Location2;
import de.talnolor.location.lookup.LocationResolver;
import de.talnolor.location.lookup.LocationResultListener;
import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.ui.request.ResultListener;

/**
 * Finds the device's current position and turns it into a {@link Location2} (through
 * {@link LocationResolver}), which it hands to the listener with the given mode. Without the
 * location permission it asks for it through the permission host and reports no location. A
 * failed search reports null. Results arrive on the main thread, or, when run synchronously, on
 * the thread that calls {@link #run()}.
 */
public class LocationLoader implements LocationCallback, LocationResultListener, Runnable {

    /** Request code of the location permission request. */
    private static final int PERMISSION_REQUEST_CODE = 98;
    /** Location mode of the resolved position: the current position. */
    private static final int MODE_CURRENT_POSITION = 98;

    private final Activity activity;
    @Nullable
    private final PermissionRequestHost permissionHost;
    @Nullable
    private final LocationPermissionRationale rationale;
    private final ResultListener listener;
    private final int mode;

    private boolean showProgress = true;
    private boolean showErrors = true;
    private boolean showCurrentLocation = true;
    private boolean showMapPicker = true;
    private boolean refresh = false;
    private boolean interactive = true;
    private boolean synchronous = false;
    private CountDownLatch syncDone;
    private LocationFix syncFix;
    private ProgressDialog progressDialog;

    public LocationLoader(Activity activity, @Nullable PermissionRequestHost permissionHost,
                          @Nullable LocationPermissionRationale rationale, ResultListener listener, int mode) {
        this.activity = activity;
        this.permissionHost = permissionHost;
        this.rationale = rationale;
        this.listener = listener;
        this.mode = mode;
    }

    /** Whether a progress dialog shows while the position is searched (default true). */
    public LocationLoader setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    /** Whether a failed search is reported to the user (default true). */
    public LocationLoader setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
        return this;
    }

    /** Same as {@link #setShowErrors(boolean)}. */
    public LocationLoader setShowErrorDialog(boolean showErrorDialog) {
        return setShowErrors(showErrorDialog);
    }

    /** Whether a chooser may offer the current position (default true). */
    public LocationLoader setShowCurrentLocation(boolean showCurrentLocation) {
        this.showCurrentLocation = showCurrentLocation;
        return this;
    }

    /** Whether a chooser may offer picking the position on a map (default true). */
    public LocationLoader setShowMapPicker(boolean showMapPicker) {
        this.showMapPicker = showMapPicker;
        return this;
    }

    /** Same as {@link #setShowProgress(boolean)}. */
    public LocationLoader setShowDialog(boolean showDialog) {
        return setShowProgress(showDialog);
    }

    /**
     * Whether a fresh position is wanted (default false). The location service asks for a new
     * fix on every search, so both settings search the same way.
     */
    public LocationLoader setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    /**
     * Whether the search may talk to the user (default true): without it there is no progress
     * dialog, no error message and no permission request.
     */
    public LocationLoader setInteractive(boolean interactive) {
        this.interactive = interactive;
        return this;
    }

    /**
     * Whether {@link #run()} waits for the result and hands it over on its own thread (default
     * false). A synchronous run must not be made on the main thread.
     */
    public LocationLoader setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
        return this;
    }

    /** Starts the search for the current position. */
    public void start() {
        if (!startSearch()) {
            // The search may start on a worker thread (a trip search resolving the current
            // position); the message is shown on the main thread.
            ContextUtils.runOnMainThread(new Delivery(this, null));
        }
    }

    /** Starts the search; false when it could not start because the permission is missing. */
    private boolean startSearch() {
        LocationService service = LocationServiceFactory.getService(activity);
        if (!service.checkPermission()) {
            if (interactive && permissionHost != null) {
                permissionHost.requestPermissions2(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
            }
            return false;
        }
        if (interactive && showProgress && !synchronous) {
            ContextUtils.runOnMainThread(new ShowProgress(this));
        }
        service.requestLocation(this);
        return true;
    }

    /**
     * Runs the search: like {@link #start()}, or, when synchronous, waits for the result and
     * hands it to the listener on this thread.
     */
    @Override
    public void run() {
        if (!synchronous) {
            start();
            return;
        }
        syncDone = new CountDownLatch(1);
        if (startSearch()) {
            try {
                syncDone.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        deliver(syncFix == null ? null
                : new LocationResolver(activity.getApplicationContext()).locateBlocking(syncFix.getLatLon(), MODE_CURRENT_POSITION));
    }

    /** Same as {@link #start()}. */
    public void load() {
        start();
    }

    @Override
    public void onLocation(@Nullable LocationFix location) {
        if (synchronous) {
            // The fix may arrive on the main thread; run() resolves it on its own thread.
            syncFix = location;
            syncDone.countDown();
            return;
        }
        if (location == null) {
            ContextUtils.runOnMainThread(new Delivery(this, null));
            return;
        }
        new LocationResolver(activity.getApplicationContext()).locate(location.getLatLon(), MODE_CURRENT_POSITION, this);
    }

    @Override
    public void onResult(@NonNull Location2 result) {
        ContextUtils.runOnMainThread(new Delivery(this, result));
    }

    private void fail() {
        if (interactive && showErrors && !synchronous) {
            Toast.makeText(activity, R.string.haf_error_current_position_error, Toast.LENGTH_LONG).show();
        }
        listener.onResult(null, mode);
    }

    final void deliver(@Nullable Location2 result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (result == null) {
            fail();
        } else {
            listener.onResult(result, mode);
        }
    }

    final void showProgress() {
        progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.haf_current_position), true);
    }

    private static final class ShowProgress implements Runnable {
        private final LocationLoader loader;

        ShowProgress(LocationLoader loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
            loader.showProgress();
        }
    }

    private static final class Delivery implements Runnable {
        private final LocationLoader loader;
        private final Location2 result;

        Delivery(LocationLoader loader, Location2 result) {
            this.loader = loader;
            this.result = result;
        }

        @Override
        public void run() {
            loader.deliver(result);
        }
    }
}
