package de.talnolor.ui.planner.details;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.utils.ViewUtils;

class LoadingObserver implements Observer<Boolean> {
    final CombinedResultFragment owner;

    LoadingObserver(CombinedResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Boolean value) {
        // LiveData may deliver null, which counts as not offered, so the interval button is hidden.
        ViewUtils.setVisibleOrGone(owner.intervalSetupButton, (value != null) && value);
    }
}
