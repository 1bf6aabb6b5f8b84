/*
 * The model's list is refreshed first and the items are posted afterwards, so observers get the
 * refreshed content.
 */
package de.talnolor.ui.history.viewmodel;

/**
 * Task that asynchronously updates a HistoryListViewModel's history.
 */
class RefreshHistoryTask implements Runnable {
    final HistoryListViewModel model;

    RefreshHistoryTask(HistoryListViewModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        if (model.history != null) {
            model.history.refresh();
        }
        // This runs even when there is no list; it posts null, which maps to the empty message.
        model.updateItems();
    }
}
