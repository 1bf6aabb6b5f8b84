/*
 * Extracts the station board from each result resource for the view model's station table live
 * data. A null resource gives null, and so does a resource that carries no data.
 */
package de.talnolor.location.stationtable;

import android.arch.core.util.Function;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;

class ResultDataFunction implements Function<Resource<ConnectionList>, ConnectionList> {
    final StationTableViewModel viewModel;

    ResultDataFunction(StationTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ConnectionList apply(Resource<ConnectionList> resource) {
        if (resource != null) {
            return resource.data;
        }
        return null;
    }
}
