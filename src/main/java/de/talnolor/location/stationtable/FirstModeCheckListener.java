/*
 * Checked-change handler for the countdown button. It records countdownSelected and sets the times
 * button to the opposite state, so at most one of the two is checked.
 */
package de.talnolor.location.stationtable;

import android.widget.CompoundButton;

class FirstModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final StationTableOverviewOptions options;

    FirstModeCheckListener(StationTableOverviewOptions options) {
        this.options = options;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        options.countdownSelected = isChecked;
        options.timesButton.setChecked(!isChecked);

        // The callback fires only when the button becomes checked. Unchecking only updates the
        // state.
        if (options.callback != null && isChecked)
            options.callback.onCountdownSelected();
    }
}
