package de.talnolor.ui.planner.details;

import android.widget.CompoundButton;

/**
 * Listens to toggle state changes of the commuter alarm.
 */
class PushToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ConnectionOverviewScreen planner;

    PushToggleListener(ConnectionOverviewScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // pause only if needed
        if (isChecked != planner.commuterAlarm.isComplete()) {
            planner.showCommuterAlarmSetup(!planner.commuterAlarm.isComplete());
        }
    }
}
