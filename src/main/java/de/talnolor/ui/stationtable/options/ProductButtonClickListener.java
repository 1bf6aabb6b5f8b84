/*
 * Click handler for the product button. It opens a product selection screen seeded with the
 * owner's current or default products and its request, with the owner as listener. The screen is
 * pushed relative to the options screen.
 */
package de.talnolor.ui.stationtable.options;

import android.view.View;

import de.talnolor.ui.screens.ProductSelectionScreen;

class ProductButtonClickListener implements View.OnClickListener {
    final StationTableOptions owner;

    ProductButtonClickListener(StationTableOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProductSelectionScreen screen = new ProductSelectionScreen<>(owner.context, owner.screen,
                owner.getDefaultProducts(), owner.request, owner);
        owner.context.getFragmentStackManager().pushFragmentAt(screen, owner.screen, 7);
    }
}
