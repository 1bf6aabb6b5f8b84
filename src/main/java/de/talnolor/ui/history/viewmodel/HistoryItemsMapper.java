/*
 * Turns an entry list into the row models of the history list. The view model's mapped LiveData
 * runs it each time a list is posted. Place favorites can be dropped by the model's filter flags.
 * Stored connections get a section header before the first entry of each section, and every kept
 * entry becomes one row. An empty result then gets a placeholder title, and the take-me-there row
 * may go on top.
 */
package de.talnolor.ui.history.viewmodel;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.favorites.StoredConnection;
import de.talnolor.data.history.viewmodel.HeaderResItem;
import de.talnolor.data.history.viewmodel.HistoryEntryItem;
import de.talnolor.data.history.viewmodel.HistoryViewModel;
import de.talnolor.data.favorites.viewmodel.TakeMeThereItem;
import de.talnolor.data.history.viewmodel.TitleResItem;
import de.talnolor.home.modules.ActiveConnections;

import java.util.ArrayList;
import java.util.List;

class HistoryItemsMapper implements android.arch.core.util.Function<EntryList, List<HistoryViewModel>> {
    final HistoryListViewModel model;

    HistoryItemsMapper(HistoryListViewModel model) {
        this.model = model;
    }

    @Override
    public List<HistoryViewModel> apply(EntryList input) {
        List<HistoryViewModel> items = new ArrayList<>();
        if (input != null && input.size() > 0) {
            for (int i = 0; i < input.size(); i++) {
                HistoryEntry entry = input.get(i);
                if (entry instanceof PlaceFavorite) {
                    Location2 loc = ((PlaceFavorite) entry).getPlace();
                    // With a nonzero filter, a place is kept only if its distance value shares a
                    // bit with the filter and is not -1. For example, filter 2 keeps distance 3 (3
                    // & 2 = 2) but drops distance 4 (4 & 2 = 0).
                    if (model.filter != 0 && ((loc.getDistance() & model.filter) == 0 || loc.getDistance() == -1)) {
                        continue;
                    }
                } else if (entry instanceof StoredConnection) {
                    // The predecessor comes from the unfiltered input, so a place that was
                    // filtered out still counts as the previous entry.
                    HistoryEntry previous = i == 0 ? null : input.get(i - 1);
                    StoredConnection connection = (StoredConnection) entry;
                    // The header checks run in this order, and at most one header is added per
                    // entry. The active header appears only when the very first entry is a recent
                    // connection.
                    if (model.connectionsActive && i == 0 && ActiveConnections.isRecentConnection(connection)) {
                        items.add(new HeaderResItem(R.string.haf_history_active_connections_header));
                    } else if (
                            model.connectionsActive
                                    && !connection.isExpired()
                                    && (previous == null || previous instanceof StoredConnection && ActiveConnections.isRecentConnection((StoredConnection) previous) && i == 1)) {
                        // With connectionsActive set, [recent A, B, expired C] becomes: active
                        // header, A, upcoming header, B, expired header, C. B qualifies because it
                        // is second and follows a recent first connection.
                        items.add(new HeaderResItem(R.string.haf_history_upcoming_connections_header));
                    } else if (
                            connection.isExpired() && (previous == null || previous instanceof StoredConnection && !((StoredConnection) previous).isExpired())) {
                        // The expired header does not depend on connectionsActive. A predecessor
                        // that is not a connection suppresses it.
                        items.add(new HeaderResItem(R.string.haf_history_expired_connections_header));
                    }
                }

                items.add(new HistoryEntryItem(input.get(i)));
            }
        }

        // This is also reached when the filter removed every entry, so a filter with no matches
        // shows the empty message.
        if (items.size() == 0) {
            items.add(new TitleResItem(model.emptyMessageRes));
        }

        // This runs after the empty check, so an empty list gets both its title and this row at
        // index 0.
        if (model.takeMeThereScrolling && model.takeMeThereEnabled) {
            // always at first position...
            items.add(0, new TakeMeThereItem());
        }

        return items;
    }
}
