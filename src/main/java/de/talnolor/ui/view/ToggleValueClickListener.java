/*
 * Click listener bound to one value of a MultiStateToggleButton. Each click sets that value, even
 * if it is already selected.
 */
package de.talnolor.ui.view;

import android.view.View;

/**
 * Setzt beim Klick den zugehörigen Wert des Buttons
 */
class ToggleValueClickListener implements View.OnClickListener {
    final MultiStateToggleButton button;
    final int value;

    ToggleValueClickListener(MultiStateToggleButton button, int value) {
        this.button = button;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        button.setValue(value);
    }
}
