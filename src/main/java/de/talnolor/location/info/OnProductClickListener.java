/*
 * Callback for a click on one line row, given the clicked view and its product.
 */
package de.talnolor.location.info;

import android.view.View;

import de.talnolor.data.impl.HimMessageCopy;

public interface OnProductClickListener {
    void onProductClick(View view, HimMessageCopy product);
}
