/*
 * Maps the request to the plain search flag that both combined filters use.
 */
package de.talnolor.location.stationtable;

import android.arch.core.util.Function;

import de.talnolor.data.request.hybrid.StationBoardRequest;

class RequestFlagFunction implements Function<StationBoardRequest, Boolean> {
    final StationTableViewModel viewModel;

    RequestFlagFunction(StationTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Boolean apply(StationBoardRequest request) {
        // With no request yet, this yields false rather than null.
        return request != null && request.isPlainSearch();
    }
}
