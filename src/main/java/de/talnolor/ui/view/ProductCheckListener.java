/*
 * Callback for a view whose product-enabled state was toggled on or off.
 */
package de.talnolor.ui.view;

import android.view.View;

public interface ProductCheckListener {
    void onToggle(View v, boolean productEnabled);
}
