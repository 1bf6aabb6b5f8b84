package de.talnolor.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.cache.policy.CachePolicy;
import de.talnolor.maps.screen.BasicMapScreen;

/**
 * Requests a location for the map screen once a location permission result arrives.
 */
public class PermissionResultHandler implements PermissionCallback {

    private final Context context;
    private final BasicMapScreen screen;

    /**
     * Creates a handler whose callback method {@link #onPermissionResult(int, String[], int[])}
     * is to be called when a location permission is obtained or rejected.
     * @param context the context used to get the location service
     * @param screen the map screen notified of a new location
     */
    public PermissionResultHandler(Context context, BasicMapScreen screen) {
        this.context = context;
        this.screen = screen;
    }

    /**
     * The first granted fine or coarse location entry triggers one request and ends the loop. Granting
     * both still asks only once.
     */
    @Override
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        for (int i = 0; i < permissions.length; i++) {
            final String permission = permissions[i];
            if ((Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                    || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission))
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                // The fix is requested through a CachePolicy. When it arrives, the screen shows
                // its panel.
                LocationServiceFactory.getService(context).addLocationTracker(
                        new CachePolicy(new LocationRequestCallback(screen)));
                break;
            }
        }
    }
}
