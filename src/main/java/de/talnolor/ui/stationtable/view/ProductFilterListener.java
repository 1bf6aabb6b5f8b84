/*
 * Forwards the product filter index chosen in the panel's filter bar to each of the panel's tabs
 * that exists. A tab that setup did not create is still null and is skipped.
 */
package de.talnolor.ui.stationtable.view;

import de.talnolor.ui.view.ProductFilterIndexListener;

class ProductFilterListener implements ProductFilterIndexListener {
    final StationTableQuickInputPanel owner;

    ProductFilterListener(StationTableQuickInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexChanged(int index) {
        if (owner.nearbyTab != null) {
            // The nearby tab receives the index as its filter mask.
            owner.nearbyTab.setFilterMask(index);
        }
        if (owner.stationHistory != null) {
            owner.stationHistory.setFilter(index);
        }
        if (owner.mapScreen != null) {
            owner.mapScreen.applyProductFilter(index);
        }
        if (owner.locationHistory != null) {
            owner.locationHistory.setFilter(index);
        }
    }
}
