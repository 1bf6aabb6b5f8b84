/*
 * Derives the "result is empty" flag from each result resource.
 */
package de.talnolor.location.stationtable;

import android.arch.core.util.Function;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;

class ResultEmptyFunction implements Function<Resource<ConnectionList>, Boolean> {
    final StationTableViewModel viewModel;

    ResultEmptyFunction(StationTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Boolean apply(Resource<ConnectionList> resource) {
        // False before any result and while loading, so emptiness is reported only once loading
        // has ended. It is true when a finished result has no board or zero entries.
        return resource != null &&
                resource.status != ResourceStatus.LOADING &&
                (resource.data == null || resource.data.getEntryCount() == 0);
    }
}
