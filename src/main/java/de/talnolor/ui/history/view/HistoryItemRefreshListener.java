/*
 * Exit handler that asks the history item view to notify its listener only when the closing screen
 * reports that a refresh is needed; the result code is ignored.
 */
package de.talnolor.ui.history.view;

import de.talnolor.main.ExitHandler;

class HistoryItemRefreshListener implements ExitHandler {

    final HistoryItemView view;

    HistoryItemRefreshListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public void handleExit(boolean mustRefresh, int resultCode) {
        if (mustRefresh) {
            view.notifyListener();
        }
    }

}
