/*
 * Handles taps on the current-position button. With fine location permission, it registers a
 * location request with a timeout on the location service, and its LocationCallback moves the map.
 * Without that permission, it shows a snackbar whose action opens the app settings. The last
 * request is kept so that the next tap can remove it.
 */
package de.talnolor.maps.location;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.cache.policy.CachePolicy;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.ViewUtils;

import java.lang.ref.WeakReference;

/**
 Requests the current location and shows it on the map
 */
public class LocationButtonListener implements View.OnClickListener {
    /**
     * Read by LocationCallback, which skips updates once the screen has been collected.
     */
    final WeakReference<BasicMapScreen> screenRef;
    final Context context;
    private CachePolicy locationRequest;

    public LocationButtonListener(Context context, BasicMapScreen screen) {
        this.context = context;
        screenRef = new WeakReference<>(screen);
    }

    @Override
    public void onClick(View view) {
        TrackingManager.trackEvent("map-currentposition-pressed", new TrackingParam[0]);
        if (new FineLocationPermission(view.getContext()).isGranted()) {
            LocationService service = LocationServiceFactory.getService(view.getContext());

            // The previous request is removed first, so repeated taps keep at most one tracker
            // from this listener registered.
            if (locationRequest != null) {
                service.removeLocationTracker(locationRequest);
            }
            locationRequest = new CachePolicy(new LocationCallback(this))
                    .setTimeout(5_000);
            service.addLocationTracker(locationRequest);
        } else {
            Snackbar snackbar = ViewUtils.makeSnackbar(view, R.string.haf_permission_location_snackbar, 0);
            // makeSnackbar may return null, and then nothing is shown.
            if (snackbar != null) {
                snackbar.setAction(R.string.haf_permission_location_snackbar_action,
                        new PermissionSettingsClickListener(this)).show();
            }
        }
    }
}
