/*
 * Posted to the main looper by showItems; calls refresh on the group's ExpandView after the rows
 * have been stored.
 */
package de.talnolor.ui.groupplanner;

class ListRefresher implements Runnable {
    final ConnectionGroupController controller;

    ListRefresher(ConnectionGroupController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.expandView.refresh();
    }
}
