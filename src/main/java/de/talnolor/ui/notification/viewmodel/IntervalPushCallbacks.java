/*
 * Callbacks for the region push group of SubscriptionList: every event except delete comes from
 * BaseGroupCallbacks, and delete goes to the view's interval-subscription deletion.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.ConnectionOptions;

class IntervalPushCallbacks extends BaseGroupCallbacks {

    final SubscriptionList list;

    IntervalPushCallbacks(SubscriptionList list) {
        super(list);
        this.list = list;
    }

    @Override
    public void onDelete(Object id) {
        deleteInterval((ConnectionOptions) id);
    }

    public void deleteInterval(ConnectionOptions intervalPush) {
        list.view.deleteIntervalSubscription(intervalPush);
    }
}
