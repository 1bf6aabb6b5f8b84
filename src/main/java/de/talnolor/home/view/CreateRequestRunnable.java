package de.talnolor.home.view;

import de.talnolor.ui.planner.details.ConnectionRequestScreen;

/**
 * Create the connection request screen and show it in the UI
 */
class CreateRequestRunnable implements Runnable {

    final ConnectionRequestViewRunnable task;

    CreateRequestRunnable(ConnectionRequestViewRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Built with the view's listener and no result callback: a callback is a unified planner
        // (CombinedResultFragment) that shows results below and hides the search button, while
        // this module keeps its search button and opens results on the stack. Its favorites are
        // turned off and it is then stored, so showFragment shows this instance.
        ConnectionRequestScreen requestFragment = new ConnectionRequestScreen(task.requestView.appListener);
        requestFragment.disableFavorites();

        task.requestView.connectionRequestFragment = requestFragment;
        task.requestView.showFragment();
    }
}
