/*
 * Runs on the main thread to put the first connection of a loaded set into the fragment's
 * connection view, then switches the card to its success state.
 */
package de.talnolor.home.editor;

import de.talnolor.data.ConnectionSet2;

class FavoriteConnectionResultUpdater implements Runnable {
    final FavoriteConnectionCallback callback;
    final ConnectionSet2 result;

    FavoriteConnectionResultUpdater(FavoriteConnectionCallback callback, ConnectionSet2 result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // The set must hold at least one connection; the callback checks this before posting.
        callback.fragment.connectionView.setConnection(result.getRequestOptions(), result.getConnection(0), -1, -1, result.getRequestOptions().isSotRequest() || result.getRequestOptions().getTrain() != null, false, null,
                "HomeFavoriteJourneysJourneyInfo", null);
        callback.fragment.showState(true, "");
    }
}
