/*
 * Turns item-level UI events into group callbacks: click shows the connection, long click opens
 * it, edit opens the journey, share triggers remove, and delete triggers delete.
 */
package de.talnolor.ui.notification.viewmodel;

class GroupEventForwarder implements ItemActionListener {
    final SubscriptionGroup group;
    GroupEventForwarder(SubscriptionGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(Object data) {
        // Events are dropped while the group has no callbacks; each method checks this the same
        // way.
        if (group.groupCallbacks != null) {
            group.groupCallbacks.onShowConnection(data);
        }
    }

    @Override
    public void onLongClick(Object data) {
        if (group.groupCallbacks != null) {
            group.groupCallbacks.onOpen(data);
        }
    }

    @Override
    public void onDelete(Object data) {
        if (group.groupCallbacks != null) {
            group.groupCallbacks.onDelete(data);
        }
    }

    @Override
    public void onEdit(Object data) {
        if (group.groupCallbacks != null) {
            group.groupCallbacks.onOpenJourney(data);
        }
    }

    @Override
    public void onShare(Object data) {
        if (group.groupCallbacks != null) {
            group.groupCallbacks.onRemove(data);
        }
    }
}
