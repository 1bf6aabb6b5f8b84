/*
 * Normal-phase startup step that, when tracking is enabled in the app preferences, sends one
 * tracking event per permission of interest with its state as "on" or "off". It walks the
 * permissions declared in the app's own package info and maps location, camera, calendar and
 * contacts to event names; other permissions are ignored. execute() runs after tracking, also when
 * tracking is off or the package lookup fails.
 */
package de.talnolor.app.startup2;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.AppPreferences;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

public class PermissionTrackingTask extends StartupTask {
    public PermissionTrackingTask(TaskListener listener) {
        super(StartupPhase.NORMAL, listener);
    }

    @Override
    public void run() {
        if (AppPreferences.getInstance().isTrackingEnabled()) {
            trackPermissions();
        }

        execute();
    }

    private void trackPermissions() {
        Activity activity = getActivity();
        if (activity == null) return;

        try {
            PackageManager pm = activity.getPackageManager();
            // GET_PERMISSIONS fills requestedPermissions with the manifest's declared permissions,
            // granted or not.
            PackageInfo packageInfo = pm.getPackageInfo(
                    activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS
            );

            // Fine and coarse location share one event, so this flag reports only the first of the
            // two met in the list; for example, if coarse comes first, its state is the one sent.
            boolean lastlocTracked = false;

            for (String permission : packageInfo.requestedPermissions) {
                switch (permission) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        if (!lastlocTracked) {
                            TrackingManager.trackEvent(
                                    "permission-location",
                                    new TrackingParam("state", getPermissionState(permission))
                            );

                            lastlocTracked = true;
                        }
                        break;

                    case Manifest.permission.CAMERA:
                        TrackingManager.trackEvent(
                                "permission-camera",
                                new TrackingParam("state", getPermissionState(permission))
                        );
                        break;

                    case Manifest.permission.READ_CALENDAR:
                        TrackingManager.trackEvent(
                                "permission-calendar",
                                new TrackingParam("state", getPermissionState(permission))
                        );
                        break;

                    case Manifest.permission.READ_CONTACTS:
                        // From Android 6.0 (API 23), contacts access is a runtime permission and
                        // can be checked directly. On older versions it is granted at install, so
                        // the app's address-access preference is reported instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            TrackingManager.trackEvent(
                                    "permission-contacts",
                                    new TrackingParam("state", getPermissionState(permission))
                            );
                        } else {
                            TrackingManager.trackEvent(
                                    "permission-contacts",
                                    new TrackingParam("state", AppPreferences.getInstance().hasAddressAccess() ? "on" : "off")
                            );
                        }
                        break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    @NonNull
    private String getPermissionState(String permission) {
        AppCompatActivity activity = getActivity();
        // Reports "off" when the activity is gone, as well as when the permission is denied.
        boolean isEnabled = activity != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        return isEnabled ? "on" : "off";
    }
}
