package de.talnolor.ui.view;

import android.widget.CompoundButton;

import de.talnolor.app.AppPreferences;

/**
 * Listener for changes of the checkbox to store the preference.
 */
class OnlineOfflineCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OnlineOfflineSearchButton button;

    OnlineOfflineCheckListener(OnlineOfflineSearchButton button) {
        this.button = button;
    }

    /**
     * Stores every change, including ones made with setChecked from code.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // save checkbox-status as preference
        AppPreferences.getInstance().setRmsOnOffMode(b);
    }
}
