/*
 * Applies a pick from the train position mode dialog: the index selects from a fresh
 * parseZugPosModes array, and the mode is stored in liveMapConfig, announced to its listener and
 * shown as the button's summary.
 */
package de.talnolor.maps.screen;

import android.content.DialogInterface;

import de.talnolor.data.TalnolorDataTypes;

class TrainPosModeClickListener implements DialogInterface.OnClickListener {

    final LiveMapSettingsScreen settings;

    TrainPosModeClickListener(LiveMapSettingsScreen settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TalnolorDataTypes.ZugPosMode[] modes = settings.liveMapConfig.parseZugPosModes();
        // A null array or an index beyond its end is ignored and nothing changes.
        if (modes != null && which < modes.length) {
            settings.liveMapConfig.setZugPosMode(modes[which]);
            settings.liveMapConfig.notifyListener();
            if (settings.trainPosModeButton != null) {
                settings.trainPosModeButton.setSummaryText(
                        settings.getTrainPosModeText(modes[which]));
            }
        }
    }
}
