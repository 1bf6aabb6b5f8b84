/*
 * Checked-change handler for the line button. It records lineSelected and sets the chronological
 * button to the opposite state, so at most one of the two is checked.
 */
package de.talnolor.location.stationtable;

import android.widget.CompoundButton;

class ThirdModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final StationTableOverviewOptions options;

    ThirdModeCheckListener(StationTableOverviewOptions options) {
        this.options = options;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        options.lineSelected = isChecked;
        options.chronoButton.setChecked(!isChecked);

        // The callback fires only when the button becomes checked. Unchecking only updates the
        // state.
        if (options.callback != null && isChecked)
            options.callback.onLineSelected();
    }
}
