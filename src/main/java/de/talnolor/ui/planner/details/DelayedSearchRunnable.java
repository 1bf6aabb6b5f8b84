package de.talnolor.ui.planner.details;

import de.talnolor.data.request.connection.ConnectionAction;

/**
 * Runs the search that startSearch delayed: scrolling, first and last connection and refresh go
 * to the current search task, a new search restarts the overview with its request.
 */
class DelayedSearchRunnable implements Runnable {

    final ConnectionOverviewScreen owner;
    /** The direct search flag; startSearch has already stored it on the owner. */
    final boolean showNext;
    final ConnectionAction action;

    DelayedSearchRunnable(ConnectionOverviewScreen owner, boolean showNext, ConnectionAction action) {
        this.owner = owner;
        this.showNext = showNext;
        this.action = action;
    }

    @Override
    public void run() {
        // Without a running task every action starts a new search for the current request.
        if (owner.connectionRequest == null) {
            owner.setConnection(owner.connection);
            return;
        }
        switch (action) {
            case SCROLL_UP:
                owner.connectionRequest.scrollBackward();
                break;
            case SCROLL_DOWN:
                owner.connectionRequest.scrollForward();
                break;
            case SEARCH_FIRST:
                owner.connectionRequest.loadEarlier();
                break;
            case SEARCH_LAST:
                owner.connectionRequest.loadLater();
                break;
            case REFRESH_ALL:
                owner.connectionRequest.refresh();
                break;
            case NOP:
                break;
            default:
                owner.setConnection(owner.connection);
                break;
        }
    }
}
