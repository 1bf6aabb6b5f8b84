package de.talnolor.ui.planner.details;

class PanelRefresher implements Runnable {

    final ConnectionRequestScreen planner;

    PanelRefresher(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        // With no request source, the refresh is skipped.
        if (planner.requestSource != null) {
            planner.requestSource.update();
        }
    }
}
