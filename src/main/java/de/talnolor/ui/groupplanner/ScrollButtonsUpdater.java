package de.talnolor.ui.groupplanner;

/**
 * The flag controls visibility: true shows the scroll buttons and false hides them.
 */
class ScrollButtonsUpdater implements Runnable {
    final ConnectionGroupController controller;

    final boolean expanded;

    ScrollButtonsUpdater(ConnectionGroupController controller, boolean expanded) {
        this.controller = controller;
        this.expanded = expanded;
    }

    @Override
    public void run() {
        this.controller.itemProvider.setScrollButtonsVisible(expanded);
    }
}
