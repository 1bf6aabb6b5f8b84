/*
 * Dialog button handler that keeps a reference to the history item view but does nothing when
 * clicked.
 */
package de.talnolor.ui.history.view;

import android.content.DialogInterface;

class HistoryItemCancelListener implements DialogInterface.OnClickListener {

    final HistoryItemView view;

    HistoryItemCancelListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
