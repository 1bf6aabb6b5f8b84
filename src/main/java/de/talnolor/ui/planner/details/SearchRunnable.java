/*
 * Posted after a search starts, this clears the connection's date to null and passes the same
 * connection object back to the owner screen through setConnection.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.data.TalnolorDateTime;

class SearchRunnable implements Runnable {
    final SearchClickListener owner;

    SearchRunnable(SearchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.connection.setDate(null);
        owner.owner.setConnection(owner.owner.connection);
    }
}
