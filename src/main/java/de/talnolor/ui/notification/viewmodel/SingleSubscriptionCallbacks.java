/*
 * Callbacks for the journey push group: every event except delete comes from BaseGroupCallbacks,
 * and delete passes the channel to the view's deleteSubscription.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.ConnectionOptions;

class SingleSubscriptionCallbacks extends BaseGroupCallbacks {
    final SubscriptionList list;

    SingleSubscriptionCallbacks(SubscriptionList list) {
        super(list);
        this.list = list;
    }

    @Override
    public void onDelete(Object id) {
        deleteSingle((ConnectionOptions) id);
    }

    public void deleteSingle(ConnectionOptions connection) {
        list.view.deleteSubscription(connection);
    }
}
