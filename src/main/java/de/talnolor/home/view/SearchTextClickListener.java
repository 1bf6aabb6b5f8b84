/*
 * Handles a click that starts a search, but only when the search field holds text. Unlike the
 * editor action, it checks neither instant search nor tracking.
 */
package de.talnolor.home.view;

import android.view.View;

class SearchTextClickListener implements View.OnClickListener {
    final HomeModuleOneFieldSearchView searchView;

    SearchTextClickListener(HomeModuleOneFieldSearchView view) {
        searchView = view;
    }

    @Override
    public void onClick(View view) {
        if (searchView.searchInput.getText() != null && searchView.searchInput.getText().length() > 0) {
            searchView.search();
        }
    }
}
