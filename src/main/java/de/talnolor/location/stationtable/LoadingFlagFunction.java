/*
 * Maps a loading status to a "loaded" flag that feeds both combined filters of the view model.
 */
package de.talnolor.location.stationtable;

import android.arch.core.util.Function;

import de.talnolor.data.ResourceStatus;

class LoadingFlagFunction implements Function<ResourceStatus, Boolean> {
    final StationTableViewModel viewModel;

    LoadingFlagFunction(StationTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Boolean apply(ResourceStatus status) {
        // True only for a known status that is not loading, so a null status before any result
        // gives false.
        return status != null && status != ResourceStatus.LOADING;
    }
}
