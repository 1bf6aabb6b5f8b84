package de.talnolor.location.stationtable;

import android.view.View;

import de.talnolor.location.stationtable.entries.UngroupedEntryViewModel;

class UngroupedEntryClickListener implements View.OnClickListener {

    final StationTableAdapter adapter;

    private final UngroupedEntryViewModel entry;

    public UngroupedEntryClickListener(StationTableAdapter adapter, UngroupedEntryViewModel entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Nothing is reported without a listener or when getValue() on the entry returns null;
            // otherwise that value is passed on unchanged.
            if (entry.getEntry().getValue() != null)
                adapter.listener.onEntrySelected(entry.getEntry().getValue());
        }
    }
}
