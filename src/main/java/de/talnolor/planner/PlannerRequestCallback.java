/*
 * Receives the date and direction picked in the time dialog and writes them into the controller's
 * request and request view model. It restarts the search only when built with refresh true.
 */
package de.talnolor.planner;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.JourneyCallback;

class PlannerRequestCallback implements JourneyCallback {

    final PlannerController controller;
    private final boolean refresh;

    public PlannerRequestCallback(PlannerController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onJourneySelected(TalnolorDateTime searchTime, boolean isDeparture) {
        // Changes the controller's request object in place; showTimeDialog creates this callback
        // only when requestParams is non-null.
        controller.requestParams.setDate(searchTime);
        controller.requestParams.setChecked(isDeparture);
        controller.viewModels.getRequestViewModel().updateFromRequest(controller.requestParams);
        if (refresh) {
            controller.startSearch();
        }
    }
}
