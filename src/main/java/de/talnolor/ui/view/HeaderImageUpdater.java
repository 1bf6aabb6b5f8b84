/*
 * Runnable that refreshes the header's favorite button: while the header reports loading it is
 * shown with the current favorite icon and description, otherwise it is removed from layout.
 */
package de.talnolor.ui.view;

import android.view.View;

class HeaderImageUpdater implements Runnable {
    final ConnectionHeaderView header;

    HeaderImageUpdater(ConnectionHeaderView header) {
        this.header = header;
    }

    @Override
    public void run() {
        if (header.isLoading()) {
            header.favoriteButton.setVisibility(View.VISIBLE);
            header.favoriteButton.setImageDrawable(header.getFavoriteIcon());
            header.favoriteButton.setContentDescription(header.getFavoriteDescription());
        } else {
            header.favoriteButton.setVisibility(View.GONE);
        }
    }
}
