/*
 * Click handler that starts voice input on LocationSearchFragment; the clicked view is not used.
 */
package de.talnolor.ui.screens;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final LocationSearchFragment screen;

    SearchButtonClickListener(LocationSearchFragment locationSearchFragment) {
        this.screen = locationSearchFragment;
    }

    public void onClick(View v) {
        this.screen.startVoiceSearch();
    }
}
