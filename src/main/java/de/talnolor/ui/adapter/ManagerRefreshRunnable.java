/*
 * Main-thread runnable posted by ConnectionGroupManager.postRefresh. It redraws every row of the
 * grid adapter and, when overflow exists, of the overflow adapter.
 */
package de.talnolor.ui.adapter;

class ManagerRefreshRunnable implements Runnable {
    final ConnectionGroupManager manager;

    ManagerRefreshRunnable(ConnectionGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.getGroupAdapter().notifyDataSetChanged();
        if (manager.getOverflowAdapter() != null) {
            manager.getOverflowAdapter().notifyDataSetChanged();
        }
    }
}
