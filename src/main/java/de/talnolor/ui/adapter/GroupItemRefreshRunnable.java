/*
 * Redraws one group's row on the main thread, looking up the group's current index by id in
 * indexById.
 */
package de.talnolor.ui.adapter;

class GroupItemRefreshRunnable implements Runnable {
    final GroupSearchCallback callback;

    GroupItemRefreshRunnable(GroupSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adapter.notifyItemChanged(callback.adapter.indexById.get(callback.group.getId()));
    }
}
