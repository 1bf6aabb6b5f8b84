/*
 * Handles a click on the clear button: it tracks the press, empties the search field and calls
 * updateButtons to refresh the voice and clear buttons.
 */
package de.talnolor.home.view;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final HomeModuleOneFieldSearchView searchView;

    SearchClearClickListener(HomeModuleOneFieldSearchView view) {
        searchView = view;
    }

    @Override
    public void onClick(View view) {
        searchView.trackPressed();
        searchView.searchInput.setText("");
        searchView.updateButtons();
    }
}
