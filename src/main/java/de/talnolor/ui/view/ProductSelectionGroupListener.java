/*
 * Replaces the whole product selection with the preset group at the clicked position, always
 * combined with the app's additional product bits, then updates the adapter and notifies selection
 * listeners.
 */
package de.talnolor.ui.view;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.utils.ProductGroupHelper;

class ProductSelectionGroupListener implements ItemClickCallback {
    final ProductSelectionView view;

    ProductSelectionGroupListener(ProductSelectionView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(ViewGroup parent, View v, int position) {
        ProductGroupHelper presets = new ProductGroupHelper(view.getContext(), R.array.haf_prodgroups_presets);
        // Any previously selected bits are discarded rather than merged with the preset.
        view.selectedProducts = presets.getBitfield(position) | AppConfig.getInstance().getAdditionalProductBits();
        view.productAdapter.setSelectedFlags(view.selectedProducts);
        view.notifySelectionChanged();
    }
}
