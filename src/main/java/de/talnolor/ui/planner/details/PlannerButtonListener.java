/*
 * One click listener shared by the commuter alarm card's buttons. It picks the action by comparing
 * the clicked view with the planner's button fields.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.ui.notification.push.PushMessagesScreen;

/**
 * Listens to button clicks of the commuter alarm card.
 */
class PlannerButtonListener implements View.OnClickListener {
    final ConnectionOverviewScreen planner;

    PlannerButtonListener(ConnectionOverviewScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity; a view matching none of the four buttons is ignored.
        if (v == planner.pushMessagesButton) {
            // Opens the push messages for the commuter alarm's request id in place of the
            // planner's fragment.
            PushMessagesScreen pushMessages = new PushMessagesScreen(planner.talnolorContext, planner,
                    planner.commuterAlarm.getRequestId());
            planner.talnolorContext
                    .getFragmentStackManager()
                    .replaceFragment(pushMessages,
                            planner, "push",
                            7);
        } else if (v == planner.pushPauseButton) {
            // Pause passes true and resume passes false to the same setup method.
            planner.showCommuterAlarmSetup(true);
        } else if (v == planner.pushResumeButton) {
            planner.showCommuterAlarmSetup(false);
        } else if (v == planner.pushModifyButton) {
            planner.showCommuterAlarmDialog();
        }
    }
}
