/*
 * Hands a finished station search to the list on the main thread, then ends the progress display;
 * null results clear the adapter's current list.
 */
package de.talnolor.maps.screen;

import java.util.Vector;

class ResultDeliveryRunnable implements Runnable {

    final StationSearchCallback owner;

    final Vector results;

    ResultDeliveryRunnable(StationSearchCallback owner, Vector results) {
        this.owner = owner;
        this.results = results;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        owner.fragment.adapter.setItems(results);
        owner.fragment.adapter.notifyDataSetChanged();
        owner.fragment.postProgress(false);
    }
}
