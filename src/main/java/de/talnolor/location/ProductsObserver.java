/*
 * Collects the product flags found in loaded connections. Each entry's track count is OR-ed into
 * one bit mask, which is then added to the model's product groups. For example, entries with 0b001
 * and 0b100 give 0b101. A null resource or null data adds 0.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;

class ProductsObserver implements Observer<Resource<ConnectionList>> {
    final StationTableOverviewFragment fragment;

    ProductsObserver(StationTableOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Resource<ConnectionList> resource) {
        ConnectionList data = resource != null ? resource.data : null;

        int productFilter = 0;
        if (data != null) {
            for (int i = 0; i < data.getEntryCount(); i++) {
                productFilter |= data.getEntry(i).getTrackCount();
            }
        }

        fragment.model.getProductGroups().addFlags(productFilter);
    }
}
