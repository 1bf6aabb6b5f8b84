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
        // LiveData may deliver null, which counts as not loading, so the loading view is hidden.
        ViewUtils.setVisibleOrGone(owner.loadingView, (value != null) && value);
    }
}
