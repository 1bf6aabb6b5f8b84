/*
 * Recomputes the filtered entry list whenever the result or the accumulated product filter
 * changes, and writes it into the view model's entries. Both sources share this one observer, so
 * the value may be a resource or a filter mask.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;
import de.talnolor.location.stationtable.entries.StationTableContent;

class EntryListObserver implements Observer {
    final StationTableViewModel viewModel;

    EntryListObserver(StationTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object updated) {
        // The default input is the last mapped station board, which a filter change (a value that
        // is not a Resource) reuses.
        ConnectionList station = viewModel.getStationTable().getValue();
        if (updated instanceof Resource) {
            Resource resource = (Resource) updated;
            Object data = resource.data;
            // While loading, a result carrying the same board that is already shown is skipped, so
            // no identical rebuild happens.
            if (resource.status == ResourceStatus.LOADING) {
                StationTableContent lastValue = viewModel.entries.getValue();
                if (data instanceof ConnectionList && lastValue != null && data.equals(lastValue.connections)) {
                    return;
                }
            } else if (data instanceof ConnectionList) {
                station = (ConnectionList) data;
            }
        }
        viewModel.entries.setValue(viewModel.buildEntries(station));
    }
}
