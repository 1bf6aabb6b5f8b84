/*
 * Expanding an entry collapses the other entries of its group and, through the group callbacks,
 * the other groups; a collapse event does nothing.
 */
package de.talnolor.ui.notification.viewmodel;

class GroupExpandListener implements SubscriptionToggleListener {
    final SubscriptionGroup<?> group;
    GroupExpandListener(SubscriptionGroup<?> group) {
        this.group = group;
    }

    @Override
    public void onSubscriptionChanged(SubscriptionEntry entry, boolean expanded) {
        if (expanded) {
            for (SubscriptionEntry<?> e : group.entries) {
                // Entries are compared by identity, so only the entry that fired stays open.
                if (e != entry) {
                    e.setExpanded(false);
                }
            }

            if (group.groupCallbacks != null) {
                group.groupCallbacks.onGroupChanged(group);
            }
        }
    }
}
