/*
 * Shows the erase button only while the watched view has focus.
 */
package de.talnolor.ui.view;

import android.view.View;

/**
 * Ein Listener, der auf Fokusänderungen reagiert
 */
class ErasableEditTextFocusListener implements View.OnFocusChangeListener {
    final ErasableEditText editText;

    ErasableEditTextFocusListener(ErasableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // INVISIBLE rather than GONE keeps the button's space reserved, so the field does not
        // shift when focus changes.
        editText.eraseButton.setVisibility(hasFocus? View.VISIBLE : View.INVISIBLE);
    }
}
