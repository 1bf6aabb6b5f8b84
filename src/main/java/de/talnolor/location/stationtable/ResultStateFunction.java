/*
 * Extracts the loading status from each result resource into the view model's state live data,
 * which LoadingFlagFunction then maps to a loaded flag. A null resource gives a null status.
 */
package de.talnolor.location.stationtable;

import android.arch.core.util.Function;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;

class ResultStateFunction implements Function<Resource<ConnectionList>, ResourceStatus> {
    final StationTableViewModel viewModel;

    ResultStateFunction(StationTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ResourceStatus apply(Resource<ConnectionList> resource) {
        if (resource != null) {
            return resource.status;
        }
        return null;
    }
}
