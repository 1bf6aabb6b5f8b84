package de.talnolor.ui.planner.details;

import android.arch.lifecycle.MutableLiveData;

/**
 * Panel control and Boolean state of the planner, returned as ae values.
 */
interface PlannerViewModel {
    void showPanel();

    void hidePanel();

    MutableLiveData<Boolean> isLoading();

    MutableLiveData<Boolean> getDate();
}
