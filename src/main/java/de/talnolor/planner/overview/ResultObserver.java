/*
 * Hands each non-null loading result to OverviewViewModel.postResult. Null results are dropped, so
 * postResult never receives null.
 */
package de.talnolor.planner.overview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.Resource;

class ResultObserver implements Observer<Resource<ConnectionSet2>> {

    final OverviewViewModel viewModel;

    ResultObserver(OverviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable Resource<ConnectionSet2> resource) {
        if (resource != null) {
            viewModel.postResult(resource);
        }
    }
}
