/*
 * Receives the answer to the clear-history confirmation dialog and clears the history only when
 * the answer is positive.
 */
package de.talnolor.ui.history.fragment;

import de.talnolor.main.ExitHandler;

class HistoryExitHandler implements ExitHandler {
    final HistoryFragment fragment;

    HistoryExitHandler(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleExit(boolean positive, int which) {
        if (positive) {
            fragment.viewModel.clearHistory();
        }
    }
}
