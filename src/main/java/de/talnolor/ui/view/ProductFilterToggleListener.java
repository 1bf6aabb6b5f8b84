package de.talnolor.ui.view;

class ProductFilterToggleListener implements ComplexToggleListener {
    private int productIndex;
    final ProductAndFavoriteFilterBar bar;

    public ProductFilterToggleListener(ProductAndFavoriteFilterBar bar, int productIndex) {
        this.bar = bar;
        this.productIndex = productIndex;
    }

    @Override
    public void onToggled(ComplexToggleButton v, boolean checked) {
        // Ignores changes the bar makes itself, such as setChecked calls from updateButtonStates.
        if (bar.suppressCallbacks || bar.updating) {
            return;
        }
        bar.updating = true;
        // Any product toggle leaves favorites mode.
        bar.favoritesChecked = false;

        int bitfield = bar.groupHelper.getBitfield(productIndex);
        if (checked) {
            bar.selectedMask |= bitfield;
        } else {
            // Clears only this group's bits: mask 0b0111 with bitfield 0b0010 becomes 0b0101.
            bitfield = ~bitfield;
            bar.selectedMask &= bitfield;
        }
        if (bar.selectedMask == 0 && bar.groupHelper.getGroupCount() == 1) {
            // If there is only one toggle and it's checked off, activate the only remaining option, favorites
            // Otherwise we would be stuck with no product chosen
            bar.favoritesChecked = true;
        }

        // Update buttons
        bar.adapter.updateButtonStates();

        // Update list
        bar.applyFilter(bar.favoritesChecked ? -1 : bar.selectedMask);
        bar.updating = false;
    }
}
