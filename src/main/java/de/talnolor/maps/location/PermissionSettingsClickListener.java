/*
 * Snackbar action that opens the app's settings screen from the clicked view's context, where the
 * location permission can be granted.
 */
package de.talnolor.maps.location;

import android.view.View;

import de.talnolor.utils.ContextUtils;

class PermissionSettingsClickListener implements View.OnClickListener {

    final LocationButtonListener owner;

    PermissionSettingsClickListener(LocationButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ContextUtils.openAppSettings(view.getContext());
    }
}
