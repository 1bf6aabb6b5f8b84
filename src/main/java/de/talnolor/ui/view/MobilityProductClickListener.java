/*
 * Writes a mobility product's checked state into the view's request parameters when its checkbox
 * is clicked.
 */
package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.data.request.connection.IVConnectionOptions;

/**
 * Übernimmt den Auswahlzustand des Produkts
 */
class MobilityProductClickListener implements View.OnClickListener {
    final IVConnectionOptionsView view;
    final IVConnectionOptions.MobilityProduct product;

    MobilityProductClickListener(IVConnectionOptionsView view, IVConnectionOptions.MobilityProduct product) {
        this.view = view;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a ProductCheckBox, or the cast throws.
        boolean checked = ((ProductCheckBox) v).isChecked();
        view.requestParams.setIvConnectionOption(product.getName(), checked);
    }
}
