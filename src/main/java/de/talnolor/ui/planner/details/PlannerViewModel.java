package de.talnolor.ui.planner.details;

import android.arch.lifecycle.ae;

/**
 * Panel control and Boolean state of the planner, returned as ae values.
 */
interface PlannerViewModel {
    void showPanel();

    void hidePanel();

    ae<Boolean> isLoading();

    ae<Boolean> getDate();
}
