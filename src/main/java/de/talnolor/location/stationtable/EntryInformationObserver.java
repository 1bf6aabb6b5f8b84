/*
 * Feeds each new station table content into the adapter, which rebuilds all rows, and then passes
 * the content's two entry information flags on to the footer.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.location.stationtable.entries.StationTableContent;

class EntryInformationObserver implements Observer<StationTableContent> {
    final StationTableAdapter adapter;

    EntryInformationObserver(StationTableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable StationTableContent source) {
        adapter.updateStationTable(source);
        if (source != null) {
            adapter.footer.setEntryInformation(source.entryInfoDay, source.entryInfoCountdown);
        } else {
            // With no content, the footer gets false for both flags, which clears whatever earlier
            // content had set.
            adapter.footer.setEntryInformation(false, false);
        }
    }
}
