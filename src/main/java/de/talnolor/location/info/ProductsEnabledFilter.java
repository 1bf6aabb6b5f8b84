/*
 * Mapping function that yields true for a non-null location of type 1 when the configuration flag
 * LOCATIONINFO_SHOW_PROCUCTS, read with default true, is true.
 */
package de.talnolor.location.info;

import android.arch.core.util.Function;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;

class ProductsEnabledFilter implements Function<Location2, Boolean> {
    final LocationLiveDataHolder owner;

    ProductsEnabledFilter(LocationLiveDataHolder owner) {
        this.owner = owner;
    }

    @Override
    public Boolean apply(Location2 input) {
        return input != null && input.getType() == 1 && (AppConfig2.getInstance3().getBoolean("LOCATIONINFO_SHOW_PROCUCTS", true));
    }
}
