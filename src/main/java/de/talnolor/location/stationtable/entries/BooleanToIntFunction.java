/*
 * Maps a real-time flag to a minimum column width taken from the entry view model. It uses the
 * delay width when the flag is true and the platform width otherwise; a null flag counts as false.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.core.util.Function;

class BooleanToIntFunction implements Function<Boolean, Integer> {
    
    final UngroupedEntryViewModel viewModel;
    
    BooleanToIntFunction(UngroupedEntryViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public Integer apply(Boolean hasRealTime) {
        return hasRealTime != null && hasRealTime ? viewModel.delayMinWidth : viewModel.platformMinWidth;
    }
}
