/*
 * Writes a toggled live map option back into the settings screen's LiveMapSettings, choosing the
 * option by the check box's view id, then notifies that object's listener.
 */
package de.talnolor.maps.screen;

import android.widget.CompoundButton;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.hint.LineNumberMode;
import de.talnolor.maps.hint.TrainsWithoutRtMode;

class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LiveMapSettingsScreen settings;

    SettingsCheckListener(LiveMapSettingsScreen settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.check_livemap_network) {
            settings.liveMapConfig.setNetworkLayer(buttonView.isChecked());
        } else if (buttonView.getId() == R.id.check_livemap_trainnumbers) {
            settings.liveMapConfig.setLineNumberMode(
                    buttonView.isChecked() ? LineNumberMode.Activated : LineNumberMode.Deactivated);
        } else if (buttonView.getId() == R.id.check_livemap_trains_without_rt) {
            settings.liveMapConfig.setTrainsWithoutRt(buttonView.isChecked()
                    ? TrainsWithoutRtMode.Activated : TrainsWithoutRtMode.Deactivated);
        }
        // Runs for every change, even from a box with none of the three ids, so listeners hear
        // about each toggle.
        settings.liveMapConfig.notifyListener();
    }
}
