package de.talnolor.location.stationtable.entries;

import android.arch.core.util.Function;

import de.talnolor.data.Leg;

/**
 * Formats a leg into the row's station description text using the current direction, and gives
 * null for a null leg.
 */
class StopTimeTextFunction implements Function<Leg, String> {
    
    final EntryViewModel viewModel;
    
    StopTimeTextFunction(EntryViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public String apply(Leg leg) {
        if (leg != null) {
            return viewModel.textFormatter.formatStationDescription(leg, viewModel.isDepartureValue());
        } else {
            return null;
        }
    }
}
