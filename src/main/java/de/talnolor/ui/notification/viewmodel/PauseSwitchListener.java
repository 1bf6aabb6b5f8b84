/*
 * Starts a pause toggle only when the switch differs from the stored paused state, so setting the
 * switch to the stored value starts no sync.
 */
package de.talnolor.ui.notification.viewmodel;

import android.widget.CompoundButton;

class PauseSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SubscriptionList list;
    PauseSwitchListener(SubscriptionList list) {
        this.list = list;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        if (state != list.store.isPushPaused()) {
            list.togglePause();
        }
    }
}
