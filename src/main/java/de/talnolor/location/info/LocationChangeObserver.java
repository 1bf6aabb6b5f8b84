/*
 * On every change of the header location, hands the new value, which may be null, to the product
 * adapter and then refreshes the tablet maps panel.
 */
package de.talnolor.location.info;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.Location2;

class LocationChangeObserver implements Observer<Location2> {
    final LocationInfoFragment owner;

    LocationChangeObserver(LocationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Location2 location) {
        owner.productAdapter.setProducts(location);
        owner.requireTabletMaps().refresh();
    }
}
