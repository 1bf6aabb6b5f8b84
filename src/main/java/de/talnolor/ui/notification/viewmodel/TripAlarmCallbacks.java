/*
 * Callbacks for the single push group of SubscriptionList: delete goes to the view's trip-alarm
 * deletion, and add logs a tracking event before the shared add flow.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.tracking.TrackingManager;

class TripAlarmCallbacks extends BaseGroupCallbacks {

    final SubscriptionList list;

    TripAlarmCallbacks(SubscriptionList list) {
        super(list);
        this.list = list;
    }

    @Override
    public void onDelete(Object id) {
        deleteTrip((ConnectionOptions) id);
    }

    @Override
    public void onAdd() {
        TrackingManager.trackEvent("pushcenter-tripalarm-add-pressed");
        super.onAdd();
    }

    public void deleteTrip(ConnectionOptions connection) {
        list.view.deleteTripAlarm(connection);
    }
}
