package de.talnolor.planner.overview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.JourneyList;
import de.talnolor.data.Resource;

/**
 * Passes each non-null resource to the view model.
 */
class ResultObserver implements Observer<Resource<JourneyList>> {

    final OverviewViewModel viewModel;

    ResultObserver(OverviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable Resource<JourneyList> resource) {
        // Null emissions are ignored, so the previous UI state stays.
        if (resource != null) {
            viewModel.postResult(resource);
        }
    }
}
