/*
 * Closes the filter panel whenever the options background shown with it is tapped, whatever the
 * panel's current state.
 */
package de.talnolor.ui.events;

import android.view.View;

class OptionsBackgroundClickListener implements View.OnClickListener {

    final EventOverviewFragment fragment;

    OptionsBackgroundClickListener(EventOverviewFragment eventOverviewFragment) {
        fragment = eventOverviewFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setFilterVisible(false);
    }

}
