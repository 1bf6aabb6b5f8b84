/*
 * Writes a picked via duration into the planner's request and into its via list view, at the via
 * index of the click listener that opened the picker.
 */
package de.talnolor.ui.planner.options;

import de.talnolor.ui.screens.DurationListener;

/**
 * DurationChangeListener listening to changes in duration setting for via requests.
 */
class DurationChangeListener implements DurationListener {
    final ViaDurationClickListener viaClick;
    DurationChangeListener(ViaDurationClickListener viaClick) {
        this.viaClick = viaClick;
    }

    @Override
    public void onDurationSelected(int duration) {
        viaClick.planner.request.setViaDuration(viaClick.index, duration);
        // Only this one view is updated; no full summary refresh runs.
        viaClick.planner.viaList.setDurationValue(viaClick.index, duration);
    }
}
