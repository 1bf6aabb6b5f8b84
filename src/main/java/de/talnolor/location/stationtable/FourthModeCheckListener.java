/*
 * Checked-change handler for the chronological button. It sets lineSelected to the inverse of the
 * check state and sets the line button to the opposite state.
 */
package de.talnolor.location.stationtable;

import android.widget.CompoundButton;

class FourthModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final StationTableOverviewOptions options;

    FourthModeCheckListener(StationTableOverviewOptions options) {
        this.options = options;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        options.lineSelected = !isChecked;
        options.lineButton.setChecked(!isChecked);

        // The callback fires only when the button becomes checked. Unchecking only updates the
        // state.
        if (options.callback != null && isChecked)
            options.callback.onChronoSelected();
    }
}
