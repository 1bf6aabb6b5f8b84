/*
 * Pushes the accumulated product selection into the filter bar so its checked items match the
 * model, with null treated as 0. The bar's own changes flow back through the IntegerSetter set in
 * initProductFilterBar.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.ui.view.ProductFilterBar;

class ProductFilterBarSelectionObserver implements Observer<Integer> {
    final StationTableOverviewFragment fragment;
    final ProductFilterBar bar;

    ProductFilterBarSelectionObserver(StationTableOverviewFragment fragment, ProductFilterBar bar) {
        this.fragment = fragment;
        this.bar = bar;
    }

    @Override
    public void onChanged(@Nullable Integer selectedProductGroups) {
        final int selected = selectedProductGroups != null ? selectedProductGroups : 0;
        bar.setSelectedProducts(selected);
    }
}
