/*
 * Shows an alert dialog with the error caption, the detail text of the given request error and a
 * single OK button that has no action. It uses the context of the search view's host.
 * SearchRequestLoader posts it through runOnMainThread when a location search reports a request
 * error.
 */
package de.talnolor.home.view;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.request.RequestErrorInfo;

class ErrorDialogRunnable implements Runnable {
    final SearchRequestLoader loader;
    final RequestErrorInfo error;

    ErrorDialogRunnable(SearchRequestLoader loader, RequestErrorInfo errorInfo) {
        this.loader = loader;
        error = errorInfo;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(loader.searchView.app.getContext()).setTitle(
                R.string.haf_error_caption).setMessage(error.getDetail()).setPositiveButton(
                R.string.haf_ok, null).show();
    }
}
