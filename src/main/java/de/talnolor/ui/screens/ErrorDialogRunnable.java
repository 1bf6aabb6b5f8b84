/*
 * Shows a cancelable error dialog for NearbyLocationsFragment; showError posts it with
 * postOnMainThread. Both ways of closing it, the back button (RetryClickListener2) and cancelling
 * (RetryCancelListener), call showScreen(1) on the fragment.
 */
package de.talnolor.ui.screens;

import android.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class ErrorDialogRunnable implements Runnable {
    final NearbyLocationsFragment fragment;
    final String message;

    ErrorDialogRunnable(NearbyLocationsFragment nearbyLocationsFragment, String message) {
        this.fragment = nearbyLocationsFragment;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        AlertDialog dlg = new AlertDialog.Builder(this.fragment.getContext()).
                setTitle(this.fragment.getContext().getResources().getString(R.string.haf_error_caption)).
                setMessage(this.message).
                setCancelable(true).
                setOnCancelListener(new RetryCancelListener(this)).
                setPositiveButton(R.string.haf_back, new RetryClickListener2(this)).
                create();
        // Clears the list placeholder before the dialog opens. emptyView is null when onCreateView
        // found no android.R.id.empty in the layout.
        if (this.fragment.emptyView != null) {
            this.fragment.emptyView.removeAllViews();
        }
        dlg.show();
    }
}
