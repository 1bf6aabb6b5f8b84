/*
 * Shows a short toast with a fixed message, taking the context from the view model of the given
 * StopFavoriteClickListener, which posts it to the main thread.
 */
package de.talnolor.ui.viewmodel;

import android.widget.Toast;

class FavoriteToastRunnable implements Runnable {

    final StopFavoriteClickListener clickListener;
    final String message;

    FavoriteToastRunnable(StopFavoriteClickListener clickListener, String message) {
        this.clickListener = clickListener;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(clickListener.viewModel.context, message, Toast.LENGTH_SHORT).show();
    }
}
