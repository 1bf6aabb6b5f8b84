/*
 * Shows a long toast saying no result was found. SearchRequestLoader posts it on the main thread
 * when a location search returns no candidates.
 */
package de.talnolor.home.view;

import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;

class NoResultToast implements Runnable {
    final SearchRequestLoader loader;

    NoResultToast(SearchRequestLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Toast.makeText(loader.searchView.app.getContext(), R.string.haf_no_result, Toast.LENGTH_LONG).show();
    }
}
