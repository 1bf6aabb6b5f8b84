/*
 * Keeps the product filter bar in step with the product group result. A value above 0 shows the
 * bar, and 0, null or a negative value hides it. Either way the bar gets the value and the model's
 * product group array resource to build its items.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.ui.view.ProductFilterBar;
import de.talnolor.utils.ViewUtils;

class ProductFilterBarCountObserver implements Observer<Integer> {
    final StationTableOverviewFragment fragment;
    final ProductFilterBar bar;

    ProductFilterBarCountObserver(StationTableOverviewFragment fragment, ProductFilterBar bar) {
        this.fragment = fragment;
        this.bar = bar;
    }

    @Override
    public void onChanged(@Nullable Integer requestResult) {
        final int count = (requestResult != null ? requestResult : 0);
        ViewUtils.setVisibleOrGone(bar, count > 0);

        bar.setAvailableProducts(count, fragment.model.getProductGroups().getArrayResId());
    }
}
