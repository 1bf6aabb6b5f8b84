package de.talnolor.ui.view;

import android.view.View;

/**
 * Listener that passes the current offline check state to the search listener on click.
 */
class OnlineOfflineToggleListener implements View.OnClickListener {
    final OnlineOfflineSearchButton button;

    OnlineOfflineToggleListener(OnlineOfflineSearchButton button) {
        this.button = button;
    }

    /**
     * Unlike the click listener, this passes the current offline check state as the flag.
     */
    @Override
    public void onClick(View view) {
        if (button.searchListener != null) {
            button.searchListener.onSearchToggled(button, button.isOfflineChecked());
        }
    }
}
