/*
 * Keeps the request's include/exclude flag in step with the radio group: the include button sets
 * it true, and any other checked id sets it false.
 */
package de.talnolor.ui.screens;

import android.widget.RadioGroup;

import de.talnolor.android.sbahnberlin.R;

class LineFilterRadioListener implements RadioGroup.OnCheckedChangeListener {
    final LineFilterScreen screen;

    LineFilterRadioListener(LineFilterScreen screen) {
        this.screen = screen;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        screen.connection.setJourneyFilterLinesInclude((checkedId == R.id.line_filter_include));
    }
}
