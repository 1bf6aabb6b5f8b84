/*
 * Runs through owner.handler after LiveMapFetcher sees a changed icon hash. While the map is
 * enabled it resets the highlight and replaces the icon only when a scaled bitmap was produced; a
 * null icon keeps the old one.
 */
package de.talnolor.maps.livemap;

import android.graphics.Bitmap;

import de.talnolor.maps.overlay.MapItem;

class MarkerIconUpdate implements Runnable {
    final LiveMapFetcher fetcher;

    final MapItem marker;

    final boolean selected;

    final Bitmap icon;

    MarkerIconUpdate(LiveMapFetcher mapFetcher, MapItem map, boolean selected, Bitmap icon) {
        this.fetcher = mapFetcher;
        this.marker = map;
        this.selected = selected;
        this.icon = icon;
    }

    @Override
    public void run() {
        if (fetcher.owner.isMapEnabled()) {
            marker.setHighlighted(selected, fetcher.owner.app.getContext());
            if (icon != null) {
                marker.setIcon(icon);
            }
        }
    }
}
