/*
 * Runnable that calls notifyDataSetChanged on a ConnectionGroupAdapter2; that adapter's
 * notifyGroupsChanged posts it to the main looper.
 */
package de.talnolor.ui.adapter;

class AdapterRefreshRunnable implements Runnable {
    final ConnectionGroupAdapter2 adapter;

    AdapterRefreshRunnable(ConnectionGroupAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
