package de.talnolor.ui.planner.details;

import de.talnolor.app.InputTrigger;
import de.talnolor.app.MainConfig;
import de.talnolor.data.request.SearchLocationListener;
import de.talnolor.data.request.SearchLocationMode;

/**
 * Starts a search on its own when the search location mode changes, if the trigger setting and the
 * entered locations allow it.
 */
class AutoModeListener implements SearchLocationListener {
    final ConnectionRequestScreen planner;
    InputTrigger mode;

    AutoModeListener(ConnectionRequestScreen planner, InputTrigger mode) {
        this.planner = planner;
        this.mode = mode;
    }

    /**
     * Replaces the trigger with the value parsed from the given preference key.
     */
    void loadMode(String prefKey) {
        this.mode = MainConfig.getInstance2().parseSearchTrigger(prefKey);
    }

    @Override
    public void onModeChanged(SearchLocationMode mode) {
        // The checks run in order and the first match skips the search. searchNow runs only with
        // start and target set and a start type other than 98.
        if (this.mode == InputTrigger.MANUAL_ONLY) {
            //  no automatic search
        } else if (this.mode == InputTrigger.LOCATION_INPUT && mode != SearchLocationMode.LAST_LOCATION) {
            //  with LOCATION_INPUT only LAST_LOCATION starts the search
        } else if (planner.connection.getStartLocation() == null
                || planner.connection.getTarget() == null) {
            //  start or target still missing
        } else if (planner.connection.getStartLocation().getType() == 98) {
            //  no search for a start location of type 98
        } else {
            // otherwise, we should try the request now
            planner.searchNow();
        }
    }

}
