package de.talnolor.ui.screens;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the Add button of the shortcut editor only while the name is not empty.
 */
class ShortcutNameWatcher implements TextWatcher {

    final ShortcutEditorFragment fragment;

    ShortcutNameWatcher(ShortcutEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        /* NOP */
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /* NOP */
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.addButton != null) {
            fragment.addButton.setEnabled(s.length() != 0);
        }
    }
}
