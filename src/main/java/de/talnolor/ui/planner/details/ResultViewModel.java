package de.talnolor.ui.planner.details;

import android.arch.lifecycle.MutableLiveData;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;

/**
 * The planner state of a combined screen before its result screen brings its own: no interval
 * button of its own to hide, no result to subscribe to, so the interval button is neither offered
 * nor enabled.
 */
class ResultViewModel implements PlannerViewModel {

    final CombinedResultFragment owner;
    final AppHost host;
    final TalnolorFragment topScreen;
    private final MutableLiveData<Boolean> intervalEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> intervalOffered = new MutableLiveData<>();

    ResultViewModel(CombinedResultFragment owner, AppHost host, TalnolorFragment topScreen) {
        this.owner = owner;
        this.host = host;
        this.topScreen = topScreen;
        intervalEnabled.setValue(false);
        intervalOffered.setValue(false);
    }

    @Override
    public void hideIntervalSetup() {
        // There is no interval button besides the combined screen's own.
    }

    @Override
    public void startIntervalSubscription() {
        // Without a result there is nothing to subscribe to.
    }

    @Override
    public MutableLiveData<Boolean> getFooterLoading() {
        return intervalEnabled;
    }

    @Override
    public MutableLiveData<Boolean> getHeaderLoading() {
        return intervalOffered;
    }
}
