/*
 * Clears the view model's pending deleted item once the undo snackbar goes away.
 */
package de.talnolor.ui.history.fragment;

import android.support.design.widget.Snackbar;

class DeletedItemCallback extends Snackbar.Callback {
    final DeletedItemObserver observer;

    DeletedItemCallback(DeletedItemObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        // Only a dismissal caused by another snackbar leaves the deleted item in place. A timeout,
        // a swipe, the undo action or a manual dismissal clears it.
        if (event != Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE) {
            observer.fragment.viewModel.clearDeletedItem();
        }
    }
}
