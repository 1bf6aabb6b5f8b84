/*
 * Starts a search from the keyboard, but only when instant search is on and the action is the IME
 * search action or a search key event. It then tracks the press and returns true to consume the
 * event; otherwise it returns false so default handling runs.
 */
package de.talnolor.home.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final HomeModuleOneFieldSearchView searchView;

    SearchEditorActionListener(HomeModuleOneFieldSearchView view) {
        searchView = view;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (searchView.instantSearch &&
                (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            searchView.trackPressed();
            searchView.search();
            return true;
        }
        return false;
    }
}
