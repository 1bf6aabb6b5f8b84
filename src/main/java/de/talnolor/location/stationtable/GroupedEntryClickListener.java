package de.talnolor.location.stationtable;

import android.view.View;

import de.talnolor.location.stationtable.entries.GroupedEntryViewModel;

class GroupedEntryClickListener implements View.OnClickListener {
    final StationTableAdapter adapter;

    private final GroupedEntryViewModel entry;

    public GroupedEntryClickListener(StationTableAdapter adapter, GroupedEntryViewModel entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Nothing is reported without a listener or when getValue() on the wrapped model returns
            // null; otherwise its selected journey is passed on.
            if (entry.getWrappedModel().getValue() != null)
                adapter.listener.onEntrySelected(entry.getWrappedModel().getValue().getSelectedJourney());
        }

    }
}
