/*
 * Maps an entry to its cancelled flag via the model's isJourneyCancelled, which yields false for a
 * null entry or when message tags are on.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.core.util.Function;

import de.talnolor.data.ConnectionListEntry;

class JourneyCancelledMapper implements Function<ConnectionListEntry, Boolean> {

    final EntryViewModel model;

    JourneyCancelledMapper(EntryViewModel model) {
        this.model = model;
    }

    @Override
    public Boolean apply(ConnectionListEntry entry) {
        return model.isJourneyCancelled(entry);
    }
}
