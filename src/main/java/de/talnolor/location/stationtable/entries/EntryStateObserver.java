package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.data.Leg;

/**
 * Keeps a row's platform text and the visibility of the platform and platform-change markers in
 * step with the current stop. It recomputes them on any observed change.
 */
class EntryStateObserver implements Observer {
    
    final EntryViewModel viewModel;
    
    EntryStateObserver(EntryViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public void onChanged(@Nullable Object o) {
        Leg stop = viewModel.stop.getValue();
        
        // Platform text is shown only when it is not empty, so a null or blank platform hides the
        // platform field.
        String platform = viewModel.textFormatter.formatPlatform(stop, viewModel.isDepartureValue());
        viewModel.platformText.setValue(platform);
        viewModel.platformVisible.setValue(!TextUtils.isEmpty(platform));
    
        viewModel.platformChangeVisible.setValue(viewModel.isStopChanged(stop));
        
        // This branch sets the final value of the change marker. A present stop uses its departure
        // or arrival platform-change flag, depending on the table direction; a missing stop hides
        // the marker.
        if (stop != null) {
            viewModel.platformChangeVisible.setValue(viewModel.isDepartureValue() ? stop.isDeparturePlatformChanged() : stop.isArrivalPlatformChanged());
        } else {
            viewModel.platformChangeVisible.setValue(false);
        }
    }
}
