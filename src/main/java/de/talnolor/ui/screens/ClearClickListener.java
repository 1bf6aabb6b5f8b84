/*
 * Clears the input field; setText fires the field's text watchers, which reset the query and
 * update the buttons.
 */
package de.talnolor.ui.screens;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final LocationSearchFragment fragment;

    ClearClickListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.inputField.setText("");
    }
}
