/*
 * Makes the voice and clear buttons share one slot. The voice button shows only when voice input
 * is available and the field is empty. Otherwise the clear button shows, enabled only when the
 * field holds text.
 */
package de.talnolor.home.view;

import android.view.View;

import de.talnolor.utils.ViewUtils;

class SearchClearButtonUpdater implements Runnable {
    final HomeModuleOneFieldSearchView searchView;

    SearchClearButtonUpdater(HomeModuleOneFieldSearchView view) {
        searchView = view;
    }

    @Override
    public void run() {
        if (searchView.searchInput != null) {
            ViewUtils.setVisibleOrGone(
                    searchView.voiceButton,
                    searchView.isVoiceInputAvailable() && searchView.searchInput.getText().length() == 0);
        }

        if (searchView.clearButton != null) {
            // Without a voice button, the clear button is always shown.
            if (searchView.voiceButton != null && searchView.voiceButton.getVisibility() == View.VISIBLE) {
                searchView.clearButton.setVisibility(View.GONE);
            } else {
                searchView.clearButton.setVisibility(View.VISIBLE);
                searchView.clearButton.setEnabled(searchView.searchInput.getText().length() > 0);
            }
        }
    }
}
