package de.talnolor.ui.planner.details;

import android.arch.lifecycle.MutableLiveData;

/**
 * The interval subscription controls and Boolean state of a planner result screen, as a combined
 * screen reads them.
 */
interface PlannerViewModel {
    /**
     * Hides the screen's own interval setup button, since the combined screen shows one.
     */
    void hideIntervalSetup();

    /**
     * Starts the interval subscription for the screen's result.
     */
    void startIntervalSubscription();

    /**
     * Whether the interval button is enabled: a finished result with at least one connection.
     */
    MutableLiveData<Boolean> getFooterLoading();

    /**
     * Whether the interval button is offered at all.
     */
    MutableLiveData<Boolean> getHeaderLoading();
}
