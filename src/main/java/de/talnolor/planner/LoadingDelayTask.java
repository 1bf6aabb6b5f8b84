package de.talnolor.planner;

import java.util.TimerTask;

/**
 * Shows the loading state once a load has run for a while, so quick loads show none.
 */
class LoadingDelayTask extends TimerTask {

    private final PlannerController controller;

    LoadingDelayTask(PlannerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.setLoadingVisible(true);
    }
}
