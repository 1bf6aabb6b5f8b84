/*
 * Dialog button handler that copies the rename field's text into the history item's label when the
 * dialog is confirmed.
 */
package de.talnolor.ui.history.view;

import android.content.DialogInterface;

import de.talnolor.ui.view.ErasableEditText;

class HistoryItemRenameListener implements DialogInterface.OnClickListener {

    final HistoryItemView itemView;
    final ErasableEditText textField;

    HistoryItemRenameListener(HistoryItemView view, ErasableEditText text) {
        itemView = view;
        textField = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String label = textField.getText();
        // A null or empty input is stored as a null label rather than an empty string, so a blank
        // field leaves the item with no label at all.
        itemView.historyItem.setLabel((label == null || label.isEmpty()) ? null : label);
    }

}
