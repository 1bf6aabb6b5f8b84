/*
 * Clears the inner text field of an ErasableEditText when the erase button is clicked, by setting
 * its text to null.
 */
package de.talnolor.ui.view;

import android.view.View;

/**
 * On-click listener for erase button
 */
class ErasableEditTextClearListener implements View.OnClickListener {
    final ErasableEditText editText;

    ErasableEditTextClearListener(ErasableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        editText.editText.setText(null);
    }
}
