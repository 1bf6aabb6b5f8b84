package de.talnolor.ui.view;

import android.view.View;

/**
 * Listener that gets informed when the search button is pressed.
 */
class OnlineOfflineClickListener implements View.OnClickListener {
    final OnlineOfflineSearchButton button;

    OnlineOfflineClickListener(OnlineOfflineSearchButton button) {
        this.button = button;
    }

    /**
     * Always passes true, whatever the checkbox state. Without a search listener nothing happens.
     */
    @Override
    public void onClick(View view) {
        if (button.searchListener != null) {
            button.searchListener.onSearchToggled(button, true);
        }
    }
}
