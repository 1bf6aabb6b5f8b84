/*
 * Callbacks for the interval push group of SubscriptionList: delete goes to the view's
 * commuter-alarm deletion, and add first logs a tracking event.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.tracking.TrackingManager;

class CommuterAlarmCallbacks extends BaseGroupCallbacks {
    final SubscriptionList list;

    CommuterAlarmCallbacks(SubscriptionList list) {
        super(list);
        this.list = list;
    }

    @Override
    public void onDelete(Object id) {
        deleteCommuter((ConnectionOptions) id);
    }

    @Override
    public void onAdd() {
        TrackingManager.trackEvent("pushcenter-commuteralarm-add-pressed");
        // After tracking, the shared add flow opens the add-subscription screen.
        super.onAdd();
    }

    public void deleteCommuter(ConnectionOptions connection) {
        list.view.deleteCommuterAlarm(connection);
    }
}
