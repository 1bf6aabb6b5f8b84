package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionListEntry;

/**
 * Forwards the selected connection entry's section to the row's stop data; a null entry clears the
 * stop.
 */
class StationSelectionObserver implements Observer<ConnectionListEntry> {
    
    final EntryViewModel viewModel;
    
    StationSelectionObserver(EntryViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public void onChanged(@Nullable ConnectionListEntry connectionListEntry) {
        viewModel.stop.setValue(connectionListEntry != null ? connectionListEntry.getSection() : null);
    }
}
