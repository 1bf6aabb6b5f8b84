/*
 * Keeps the region screen's save button in step with its channel switches: saving is allowed only
 * while at least one entry of the screen's settings list is enabled.
 */
package de.talnolor.ui.notification.push;

import android.widget.CompoundButton;

import de.talnolor.app.MainConfig;
import de.talnolor.ui.notification.viewmodel.RegionPushSettings;

class ChannelCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RegionPushSettingsScreen screen;

    ChannelCheckedListener(RegionPushSettingsScreen regionPushSettingsScreen) {
        screen = regionPushSettingsScreen;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the no-channels option is shown, the button is left as it is.
        if (!MainConfig.getInstance().isPushNoChannelsOptionHidden()) {
            return;
        }

        boolean checked = false;
        // The state comes from the settings list, not from isChecked; with an empty list, checked
        // stays false and saving is disabled.
        for (RegionPushSettings e : screen.settingsList) {
            if (e.isEnabled()) {
                checked = true;
                break;
            }
        }
        screen.saveButton.setEnabled(checked);
    }
}
