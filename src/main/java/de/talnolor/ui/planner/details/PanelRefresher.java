package de.talnolor.ui.planner.details;

class PanelRefresher implements Runnable {

    final ConnectionRequestScreen planner;

    PanelRefresher(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        // With no option view, the refresh is skipped.
        if (planner.optionView != null) {
            planner.optionView.update();
        }
    }
}
