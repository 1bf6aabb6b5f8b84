package de.talnolor.home.view;

import de.talnolor.ui.view.ProductFilterIndexListener;

/**
 * Inform the view when the selected filter index changes
 */
class NearbyDeparturesSelectionListener implements ProductFilterIndexListener {

    final HomeModuleNearbyDeparturesView nearbyDeparturesView;

    NearbyDeparturesSelectionListener(HomeModuleNearbyDeparturesView nearbyDeparturesView) {
        this.nearbyDeparturesView = nearbyDeparturesView;
    }

    @Override
    public void onIndexChanged(int position) {
        // The press is tracked before the filter changes, on every index change.
        nearbyDeparturesView.trackPressed();
        // Set the new filter
        nearbyDeparturesView.setFilter(position);
    }
}
