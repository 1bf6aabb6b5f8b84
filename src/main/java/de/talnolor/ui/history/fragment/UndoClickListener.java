/*
 * Handles the snackbar's undo action by asking the view model to restore the deleted item. The
 * snackbar then dismisses with the action event, so DeletedItemCallback clears the pending item.
 */
package de.talnolor.ui.history.fragment;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final DeletedItemObserver observer;

    UndoClickListener(DeletedItemObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View view) {
        observer.fragment.viewModel.undoDelete();
    }
}
