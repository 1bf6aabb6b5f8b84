/*
 * Stores a changed product filter index in the planner's request and refreshes its summaries.
 */
package de.talnolor.ui.planner.options;

import de.talnolor.ui.view.ProductFilterIndexListener;
import de.talnolor.utils.TextUtils2;

/**
 * Listener observing changes in the product filter.
 */
class ValueChangeListener implements ProductFilterIndexListener {

    final ConnectionOptions planner;

    ValueChangeListener(ConnectionOptions planner) {
        this.planner = planner;
    }

    @Override
    public void onIndexChanged(int index) {
        // The index goes through reverseBinaryString before being stored as the products field.
        planner.request.setProductsField(TextUtils2.reverseBinaryString(index));
        planner.refreshSummaries();
    }
}
