package de.talnolor.ui.view;

class ProductFilterFavoriteListener implements ComplexToggleListener {
    final ProductAndFavoriteFilterBar bar;

    ProductFilterFavoriteListener(ProductAndFavoriteFilterBar bar) {
        this.bar = bar;
    }

    @Override
    public void onToggled(ComplexToggleButton v, boolean checked) {
        // Guards against re-entry while the bar updates, for example from button changes made
        // below.
        if (bar.updating) {
            return;
        }
        bar.updating = true;
        bar.favoritesChecked = checked;

        // Suppress the selection update inside if we uncheck everything
        bar.suppressCallbacks = true;
        // Checking favorites clears all product bits and filters with -1. Unchecking restores the
        // default mask only if no product bit is set; otherwise the selection stays as it is.
        if (checked) {
            // If favorites are checked, disable all the other toggles
            bar.selectedMask = 0;

            // Update buttons
            bar.adapter.updateButtonStates();

            // Update list
            bar.applyFilter(-1);
        } else if (bar.selectedMask <= 0) {
            bar.selectedMask = bar.getDefaultMask();

            // Update buttons
            bar.adapter.updateButtonStates();

            // Update list
            bar.applyFilter(bar.selectedMask);
        }
        bar.suppressCallbacks = false;
        bar.updating = false;
    }
}
