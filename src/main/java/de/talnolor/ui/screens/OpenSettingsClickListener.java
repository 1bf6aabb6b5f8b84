/*
 * Click handler for the settings button in the permission message; it opens the app's settings
 * page, where the location permission can be granted.
 */
package de.talnolor.ui.screens;

import android.content.Context;
import android.view.View;

import de.talnolor.utils.ContextUtils;

class OpenSettingsClickListener implements View.OnClickListener {
    private Context context;

    OpenSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ContextUtils.openAppSettings(context);
    }
}
