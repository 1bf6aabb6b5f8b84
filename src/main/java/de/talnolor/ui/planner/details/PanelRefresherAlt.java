package de.talnolor.ui.planner.details;

class PanelRefresherAlt implements Runnable {

    final ConnectionRequestScreen planner;

    PanelRefresherAlt(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        // With no request handler, the refresh is skipped.
        if (planner.requestHandler != null) {
            planner.requestHandler.update();
        }
    }

}
