/*
 * Turns an editor action in LocationSearchFragment's input field into a result for the screen's
 * callback, with the typed text wrapped as an inactive Location2.
 */
package de.talnolor.ui.screens;

import android.view.KeyEvent;
import android.widget.TextView;

import de.talnolor.data.Location2;
import de.talnolor.utils.ContextUtils;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final LocationSearchFragment screen;

    SearchEditorListener(LocationSearchFragment locationSearchFragment) {
        this.screen = locationSearchFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Location2 result = null;
        // The keyboard is hidden on every editor action, even when no result is sent.
        ContextUtils.hideKeyboard(this.screen.getContext(), this.screen.rootView);
        // Acts only when imeDone is set and the action came either from the IME, with a null
        // event, or from a key event with code 66, which is KEYCODE_ENTER.
        if (this.screen.params.imeDone && (event == null || event.getKeyCode() == 66)) {
            String enteredText = this.screen.inputField.getText().toString();
            // Empty text sends a null location to the callback.
            if (enteredText.length() != 0) {
                result = new Location2(enteredText);
                result.setInactive(true);
            }
            this.screen.params.callback.onResult(result, this.screen.params.requestCode);
        }
        // The action is always consumed, including when imeDone is off.
        return true;
    }
}
