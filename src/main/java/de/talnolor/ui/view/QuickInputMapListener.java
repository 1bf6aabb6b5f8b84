/*
 * Overrides only map dismissal from its no-op base listener: the dismissed target's item is passed
 * to the panel's history tabs as a result with code 10000.
 */
package de.talnolor.ui.view;

import android.support.annotation.NonNull;

import de.talnolor.maps.target.ItemTarget;
import de.talnolor.maps.location.NoOpMapListener;

public class QuickInputMapListener extends NoOpMapListener {

    final QuickInputPanel panel;

    public QuickInputMapListener(QuickInputPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void onMapDismissed(@NonNull ItemTarget ti) {
        this.panel.historyTabs.onResult(ti.getItem(), 10000);
    }
}
