/*
 * Background body of SubscriptionList.update: it reloads all groups and notifies the bindings,
 * then stops the spinner and clears the updating flag last.
 */
package de.talnolor.ui.notification.viewmodel;

class SubscriptionRefreshTask implements Runnable {
    final SubscriptionList list;

    SubscriptionRefreshTask(SubscriptionList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.refreshGroups();
        list.refreshReminders();
        list.refreshRssGroup();
        list.notifyBindings();

        list.view.setRefreshing(false);
        list.updating = false;
    }
}
