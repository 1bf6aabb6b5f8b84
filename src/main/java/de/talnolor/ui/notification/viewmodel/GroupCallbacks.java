/*
 * Events a subscription group sends to its owner; T is the group's item type, such as
 * ConnectionOptions.
 */
package de.talnolor.ui.notification.viewmodel;

public interface GroupCallbacks<T> {
    void onAdd();

    void onGroupChanged(SubscriptionGroup group);

    void onOpen(T data);

    void onShowConnection(T data);

    void onOpenJourney(T journey);

    void onDelete(T data);
    void onRemove(T data);
}
