/*
 * An onboarding page that lets the flow continue only once fine location permission is granted.
 * validateAndProceed starts a permission request and passes the result to a
 * PermissionResultListener. That listener either runs the proceed action or calls back into
 * showSettingsDialog to send the user to the settings.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.app.AlertDialog;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.app.permission.PermissionRequester;

public class LocationPermissionPage extends StaticOnboardingPage {

    private final PermissionRequester permissionRequester;

    public LocationPermissionPage(AppHost host) {
        super(host.getContext(), R.layout.haf_view_kidsapp_onboarding_page_permission);
        permissionRequester = new PermissionRequester(
                host.getPermissionHandler(),
                new FineLocationPermission(host.getContext()),
                null,
                null);
    }

    @Override
    public void validateAndProceed(@NonNull Runnable proceedRunnable) {
        permissionRequester.startWithCallback(
                new PermissionResultListener(this, proceedRunnable)
        );
    }

    final void showSettingsDialog() {
        // Cancelable is false, so back or an outside tap cannot close the dialog and the user must
        // press the settings button, which ConfirmDialogClickListener handles.
        new AlertDialog.Builder(context)
                .setMessage(R.string.haf_kids_onboarding_allow_locations_in_settings)
                .setPositiveButton(R.string.haf_settings, new ConfirmDialogClickListener(this))
                .setCancelable(false)
                .create().show();
    }
}
