/*
 * Relays check changes of a product checkbox to its optional check listener, passing the box
 * itself and its current checked state.
 */
package de.talnolor.ui.view;

import android.widget.CompoundButton;

class ProductCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    final ProductCheckBox box;

    ProductCheckBoxListener(ProductCheckBox box) {
        this.box = box;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (box.checkListener != null) {
            box.checkListener.onToggle(box, box.isChecked());
        }
    }
}
