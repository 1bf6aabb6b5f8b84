/*
 * Shows or hides the group's first button (it does not enable it), using the value captured at
 * construction; posted by setFirstEnabled.
 */
package de.talnolor.ui.groupplanner;

import de.talnolor.utils.ViewUtils;

class FirstButtonEnabler implements Runnable {
    final ConnectionGroupItems owner;

    final boolean visible;

    FirstButtonEnabler(ConnectionGroupItems owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        ViewUtils.setVisibleOrGone(owner.firstButton, visible);
    }
}
