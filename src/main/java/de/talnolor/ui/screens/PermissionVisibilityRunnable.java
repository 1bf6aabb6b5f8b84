/*
 * Main-thread step that switches between the permission message and the refreshable result list:
 * exactly one of the two is made visible, chosen by showMessage.
 */
package de.talnolor.ui.screens;

import de.talnolor.utils.ViewUtils;

class PermissionVisibilityRunnable implements Runnable {
    final NearbyLocationsScreen screen;
    final boolean showMessage;

    PermissionVisibilityRunnable(NearbyLocationsScreen screen, boolean showMessage) {
        this.screen = screen;
        this.showMessage = showMessage;
    }

    @Override
    public void run() {
        ViewUtils.setVisibleOrGone(screen.permissionMessageView, showMessage);
        ViewUtils.setVisibleOrGone(screen.swipeRefresh, !showMessage);
    }
}
