/*
 * Click handler for one line row that forwards the view and its product to the listener currently
 * set on the owning LineStatusAdapter.
 */
package de.talnolor.location.info;

import android.view.View;

import de.talnolor.data.impl.HimMessageCopy;

class ProductClickListener implements View.OnClickListener {
    final LineStatusAdapter owner;
    private HimMessageCopy product;

    ProductClickListener(LineStatusAdapter owner, HimMessageCopy product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // Read at click time; with no listener set, the click does nothing.
        if (owner.listener != null) {
            owner.listener.onProductClick(v, product);
        }
    }
}
