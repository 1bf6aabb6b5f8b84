package de.talnolor.ui.view;

import android.view.View;

/**
 * Interface to be informed when the search button is pressed.
 */
public interface OnlineOfflineSearchListener {
    /**
     * v is the search button. The flag is true from a click, or the offline check state from a
     * toggle.
     */
    void onSearchToggled(View v, boolean searchOnline);
}
