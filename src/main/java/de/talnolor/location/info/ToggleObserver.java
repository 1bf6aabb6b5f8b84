/*
 * Forwards each loading flag to the product adapter, treating a null value as false.
 */
package de.talnolor.location.info;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class ToggleObserver implements Observer<Boolean> {
    final LocationInfoFragment owner;

    ToggleObserver(LocationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Boolean loading) {
        owner.productAdapter.setLoading(loading != null ? loading : false);
    }
}
