/*
 * Checked-change handler for the times button. It sets countdownSelected to the inverse of the
 * check state and sets the countdown button to the opposite state.
 */
package de.talnolor.location.stationtable;

import android.widget.CompoundButton;

class SecondModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final StationTableOverviewOptions options;

    SecondModeCheckListener(StationTableOverviewOptions options) {
        this.options = options;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        options.countdownSelected = !isChecked;
        options.countdownButton.setChecked(!isChecked);

        // The callback fires only when the button becomes checked. Unchecking only updates the
        // state.
        if (options.callback != null && isChecked)
            options.callback.onTimesSelected();
    }
}
