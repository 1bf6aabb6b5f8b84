package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.ui.view.StopTimeViewBinder;

/**
 * Rebuilds the stop-time display for a row whenever the observed data changes, whatever the new
 * value is.
 */
class EntryNavigationObserver implements Observer {
    
    final EntryViewModel viewModel;
    
    EntryNavigationObserver(EntryViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public void onChanged(@Nullable Object o) {
        // Each change publishes a fresh binder built from the current stop, direction, countdown
        // state and day offset. The binder carries a fixed "stationtable" tag.
        viewModel.stopTimeViewUpdate.setValue(
            new StopTimeViewBinder(
                viewModel.stop.getValue(),
                viewModel.isDepartureValue(),
                viewModel.isCountdownActive(),
                viewModel.getDaysIntValue(),
                "stationtable"
            )
        );
    }
}
