/*
 * Shows an undo snackbar over the activity content each time the view model reports a deleted
 * item. The undo listener and the dismissal callback both reach the view model through this
 * observer's fragment, so undo restores the item and the dismissal clears the pending value.
 */
package de.talnolor.ui.history.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.utils.ViewUtils;

class DeletedItemObserver implements Observer<HistoryEntry> {
    final HistoryFragment fragment;

    DeletedItemObserver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable HistoryEntry item) {
        // A null value shows nothing.
        if (item != null) {
            Snackbar snackbar = ViewUtils.makeSnackbar(
                    fragment.talnolorContext.getActivity().findViewById(android.R.id.content),
                    R.string.haf_history_item_deleted,
                    0);
            // When makeSnackbar returns null, no undo is offered for this deletion.
            if (snackbar != null) {
                snackbar.setAction(R.string.haf_undo, new UndoClickListener(this))
                        .addCallback(new DeletedItemCallback(this))
                        .show();
            }
        }
    }
}
