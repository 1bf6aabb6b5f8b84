/*
 * Toggles one default product group in the selection view, then pushes the new flags to the
 * adapter and notifies selection listeners. The group counts as selected only when all of its bits
 * are set.
 */
package de.talnolor.ui.view;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ProductGroupHelper;

class ProductSelectionDefaultListener implements ItemClickCallback {
    final ProductSelectionView view;

    ProductSelectionDefaultListener(ProductSelectionView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(ViewGroup parent, View clicked, int position) {
        ProductGroupHelper defaults = new ProductGroupHelper(view.getContext(), R.array.haf_prodgroups_default);
        int bitfield = defaults.getBitfield(position);
        // Partial overlap counts as unselected: selection 0b0100 with bitfield 0b0110 is not
        // selected, so both bits get set, giving 0b0110.
        final boolean isSelected = ((view.selectedProducts & bitfield) == bitfield);

        if (isSelected) {
            view.selectedProducts = ~bitfield & view.selectedProducts;
        } else {
            view.selectedProducts |= bitfield;
        }
        view.productAdapter.setSelectedFlags(view.selectedProducts);
        view.notifySelectionChanged();
    }
}
