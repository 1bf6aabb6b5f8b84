/*
 * Applies the grouping flag to the adapter and footer, then rechecks the scroll button, because
 * its visibility depends on both grouping and the current result.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class GroupingObserver implements Observer<Boolean> {
    final StationTableAdapter adapter;
    final StationTableViewModel2 source;

    GroupingObserver(StationTableAdapter adapter, StationTableViewModel2 source) {
        this.adapter = adapter;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Boolean enabled) {
        // Null counts as ungrouped, and setGrouped rebuilds rows only when the flag really
        // changes.
        adapter.setGrouped(enabled != null ? enabled : false);
        adapter.footer.setGrouped(adapter.grouped);
        adapter.updateScrollButton(source.getTableViewModel().getResult().getValue());
    }
}
