/*
 * Opens the app's settings screen through ContextUtils when the view is clicked.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.utils.ContextUtils;

class OpenSettingsClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    OpenSettingsClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        ContextUtils.openAppSettings(planner.getContext());
    }
}
