/*
 * Recomputes the fragment title whenever the request or the result changes. Both sources share
 * this observer, so it ignores the passed value and reads both live data values directly.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;
import de.talnolor.data.request.hybrid.StationBoardRequest;

class TitleObserver2 implements Observer {
    final StationTableViewModel viewModel;

    TitleObserver2(StationTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object o) {
        Resource<ConnectionList> result = viewModel.source.getResultLiveData().getValue();
        StationBoardRequest request = viewModel.source.getRequestLiveData().getValue();

        // A message on the result takes priority. With no result or no message, the no-data text
        // for the current mode is used.
        String title = result != null ? result.message : null;

        if (title == null) {
            // A null request is treated like a departure request, matching isDepartureMode.
            title = viewModel.source.getOptions().getNoDataText(request == null || request.isChecked());
        }

        // postValue hands the title to the main thread, so observers see it after the current
        // change has finished.
        viewModel.title.postValue(title);
    }
}
