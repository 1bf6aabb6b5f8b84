/*
 * Applies scroll-button visibility for setScrollButtonsVisible, which posts it only for scrollable
 * configurations.
 */
package de.talnolor.ui.groupplanner;

class ScrollButtonsUpdater implements Runnable {
    final ConnectionGroupController controller;

    final boolean visible;

    ScrollButtonsUpdater(ConnectionGroupController controller, boolean visible) {
        this.controller = controller;
        this.visible = visible;
    }

    @Override
    public void run() {
        this.controller.itemProvider.setScrollButtonsVisible(visible);
    }
}
