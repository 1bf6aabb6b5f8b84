/*
 * Applies a load outcome to the favorite card's views. The spinner is hidden in both cases. On
 * success the connection view is shown while the placeholder and error text are hidden. On failure
 * this is reversed and the message goes into the error text. Each view is checked for null because
 * findViewById returns null when the layout lacks the id.
 */
package de.talnolor.home.editor;

import android.view.View;

class FavoriteViewUpdater implements Runnable {
    final FavoriteConnectionFragment fragment;
    final boolean success;
    final String message;

    FavoriteViewUpdater(FavoriteConnectionFragment fragment, boolean success, String message) {
        this.fragment = fragment;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }

        // The success flag decides visibility for all three views; the message is read only in the
        // failure branch.
        if (success) {
            if (fragment.noContentView != null) {
                fragment.noContentView.setVisibility(View.GONE);
            }
            if (fragment.errorView != null) {
                fragment.errorView.setVisibility(View.GONE);
            }

            if (fragment.connectionView != null) {
                fragment.connectionView.setVisibility(View.VISIBLE);
            }
        } else {
            if (fragment.noContentView != null) {
                fragment.noContentView.setVisibility(View.VISIBLE);
            }
            if (fragment.errorView != null) {
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorView.setText(message);
            }

            if (fragment.connectionView != null) {
                fragment.connectionView.setVisibility(View.GONE);
            }
        }
    }
}
