/*
 * Relays product filter selection changes, given as flag bits, to the listener set on the options
 * view; while none is set, changes are dropped.
 */
package de.talnolor.location.stationtable;

import de.talnolor.ui.view.ProductFilterIndexListener;

class CheckedProductsListener implements ProductFilterIndexListener {
    final StationTableOverviewOptions owner;

    CheckedProductsListener(StationTableOverviewOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexChanged(int flags) {
        if (owner.selectionListener != null) {
            owner.selectionListener.onIndexChanged(flags);
        }
    }
}
