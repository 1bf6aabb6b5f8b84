/*
 * Reflects the observed product group value in the options overlay. A value of 0 or null hides the
 * overlay's product filter, and a value above 0 shows it. The overlay also gets the value along
 * with the model's product group array resource.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class AvailableProductsObserver implements Observer<Integer> {
    final StationTableOverviewFragment fragment;

    AvailableProductsObserver(StationTableOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Integer requestResult) {
        final int count = (requestResult != null ? requestResult : 0);
        fragment.optionsOverlay.setProductFilterVisibilty(count > 0);
        fragment.optionsOverlay.setAvailableProducts(count, fragment.model.getProductGroups().getArrayResId());
    }
}
