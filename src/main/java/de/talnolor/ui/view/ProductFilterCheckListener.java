/*
 * Handles a toggle of one product group button: it adds or removes that group's bits in the bar's
 * selected mask, refreshes every button and applies the filter only when the mask actually
 * changed.
 */
package de.talnolor.ui.view;

import android.content.res.Resources;

import de.talnolor.android.sbahnberlin.R;

class ProductFilterCheckListener implements ComplexToggleListener {
    final ProductFilterBar bar;
    private int productIndex;

    public ProductFilterCheckListener(ProductFilterBar bar, int productIndex) {
        this.bar = bar;
        this.productIndex = productIndex;
    }

    @Override
    public void onToggled(ComplexToggleButton v, boolean checked) {
        // updateButtonStates calls setChecked on every button, which can fire this listener again;
        // the updating flag makes those nested calls return early.
        if (this.bar.updating) {
            return;
        }
        final int prevMask = this.bar.selectedMask;
        this.bar.updating = true;

        int bitfield = this.bar.groupHelper.getBitfield(productIndex);
        if (checked) {
            this.bar.selectedMask |= bitfield;
        } else {
            // Unchecking clears exactly the group's bits: mask 0b0111 with bitfield 0b0010 becomes
            // 0b0101.
            bitfield = ~bitfield;

            this.bar.selectedMask &= bitfield;
        }

        // Only apply the filter if the selection changed
        this.bar.adapter.updateButtonStates();

        // If the bits were already cleared or set by an overlapping group, the mask is unchanged
        // and no filter is applied.
        if (prevMask != this.bar.selectedMask) {
            this.bar.applyFilter(this.bar.selectedMask);
        }
        this.bar.updating = false;

        final Resources res = this.bar.getResources();
        v.setContentDescription(res.getString(
                R.string.haf_descr_product_filter_text,
                this.bar.groupHelper.getName(productIndex),
                (checked) ? this.bar.getResources().getString(R.string.haf_descr_product_filter_text_active) : this.bar.getResources().getString(R.string.haf_descr_product_filter_text_inactive)));
    }
}
