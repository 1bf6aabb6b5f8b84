/*
 * Focuses the input field, then opens the keyboard for it; focusInputDelayed posts this 200 ms
 * late, once the screen is visible.
 */
package de.talnolor.ui.screens;

import de.talnolor.utils.ContextUtils;

class FocusInputRunnable implements Runnable {

    final LocationSearchFragment fragment;

    FocusInputRunnable(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.inputField.requestFocus();
        ContextUtils.showKeyboard(fragment.inputField.getContext(), fragment.inputField);
    }

}
