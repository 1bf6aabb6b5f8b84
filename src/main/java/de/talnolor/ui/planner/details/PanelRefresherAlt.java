package de.talnolor.ui.planner.details;

class PanelRefresherAlt implements Runnable {

    final ConnectionRequestScreen planner;

    PanelRefresherAlt(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        // With no date/time selector, the refresh is skipped.
        if (planner.dateTimeSelector != null) {
            planner.dateTimeSelector.update();
        }
    }

}
