/*
 * Maps each request to the header subtitle, taking the title text for departure or arrival mode
 * from the source's options. It differs from HeaderTitleFunction only in which options text it
 * asks for.
 */
package de.talnolor.location.stationtable;

import android.arch.core.util.Function;

import de.talnolor.data.request.hybrid.StationBoardRequest;

class SubtitleFunction implements Function<StationBoardRequest, String> {
    final StationTableViewModel viewModel;

    SubtitleFunction(StationTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String apply(StationBoardRequest request) {
        // A null request is treated like a departure request, matching isDepartureMode.
        return viewModel.source.getOptions().getTitleText(request == null || request.isChecked());
    }
}
