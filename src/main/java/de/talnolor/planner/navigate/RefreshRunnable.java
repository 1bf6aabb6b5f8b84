/*
 * Runs on the main thread for RefreshTask and refreshes the fragment's pages, unless the fragment
 * is detached or has no adapter yet.
 */
package de.talnolor.planner.navigate;

class RefreshRunnable implements Runnable {

    final RefreshTask task;

    RefreshRunnable(RefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.fragment.isDetached()) {
            if (task.fragment.adapter != null) {
                task.fragment.adapter.refreshAll();
            }
        }
    }
}
