/*
 * Lets a dialog-hosted search hand the back key to the fragment on key release, returning what
 * dispatchBack returns; all other keys and the key-down event return false, so the dialog handles
 * them as usual.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Intercept back key when ui is a dialog.
 *
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

    final LocationSearchFragment fragment;

    BackKeyListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return fragment.dispatchBack();
            }
        }
        return false;
    }

}
