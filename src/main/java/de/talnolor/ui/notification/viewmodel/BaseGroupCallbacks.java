/*
 * Shared callbacks for the groups whose items are ConnectionOptions: each generic event casts its
 * item and forwards it to a named method, and those methods call into SubscriptionList or its
 * view. Subclasses add only onDelete and, in some cases, a tracking step before onAdd.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionOptions;

abstract class BaseGroupCallbacks implements GroupCallbacks {
    final SubscriptionList list;

    BaseGroupCallbacks(SubscriptionList list) {
        this.list = list;
    }

    @Override
    public void onOpen(Object channel) {
        // The cast fails for any item that is not a ConnectionOptions, so only connection groups
        // can use this class.
        openDetails((ConnectionOptions) channel);
    }

    @Override
    public void onShowConnection(Object channel) {
        showConnectionFor((ConnectionOptions) channel);
    }

    @Override
    public void onOpenJourney(Object journey) {
        openJourneyFor((ConnectionOptions) journey);
    }

    @Override
    public void onRemove(Object channel) {
        confirmDelete((ConnectionOptions) channel);
    }

    @Override
    public void onAdd() {
        list.view.openAddSubscription();
    }

    @Override
    public void onGroupChanged(SubscriptionGroup group) {
        list.refreshGroupsExcept(group);
    }

    public void openDetails(ConnectionOptions channel) {
        list.view.openRequest(channel.getRequestId());
    }

    public void showConnectionFor(ConnectionOptions resource) {
        // Passes a null sid, so showConnection picks its branch from the options alone.
        list.showConnection(null, resource);
    }

    public void openJourneyFor(ConnectionOptions journey) {
        list.openJourney(journey);
    }

    public void confirmDelete(ConnectionOptions channel) {
        list.view.confirmDeleteSubscription(list.context.getString(R.string.haf_text_push_delete_abo), channel);
    }
}
