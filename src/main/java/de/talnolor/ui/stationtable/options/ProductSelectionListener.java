/*
 * Writes an inline product selection into the request as the reversed binary string of the
 * selection index, then refreshes the options views.
 */
package de.talnolor.ui.stationtable.options;

import de.talnolor.ui.view.ProductFilterIndexListener;
import de.talnolor.utils.TextUtils2;

class ProductSelectionListener implements ProductFilterIndexListener {
    final StationTableOptions owner;

    ProductSelectionListener(StationTableOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexChanged(int index) {
        owner.request.setProductsField(
                TextUtils2.reverseBinaryString(index));
        owner.updateViews();
    }
}
