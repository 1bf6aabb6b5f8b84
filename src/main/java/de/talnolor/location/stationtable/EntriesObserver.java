/*
 * Reacts to each change of the table's result resource by updating the adapter's scroll button and
 * redrawing the footer row.
 */
package de.talnolor.location.stationtable;

import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;

class EntriesObserver implements android.arch.lifecycle.Observer<Resource<ConnectionList>> {

    final StationTableAdapter adapter;

    EntriesObserver(StationTableAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onChanged(@Nullable Resource<ConnectionList> connectionListResource) {
        adapter.updateScrollButton(connectionListResource);
        // A negative footerPosition skips the redraw, so no footer row is notified.
        if (adapter.footerPosition >= 0) {
            adapter.notifyItemChanged(adapter.footerPosition);
        }
    }
}
