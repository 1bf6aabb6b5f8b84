/*
 * Offline counterpart of MultiJourneySearch: startSearch queues an OfflineJourneyTask with no
 * pre-check, and buildError always reports NONE.
 */
package de.talnolor.data.request.journeysearch;

import android.support.annotation.NonNull;

import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestExecutor;
import de.talnolor.data.request.RequestSlot;

public class OfflineMultiJourneySearch extends JourneySearchBase {
    final JourneyQuery[] queries;

    public OfflineMultiJourneySearch(@NonNull JourneyQuery... queries) {
        this.queries = queries;
    }

    @Override
    public void startSearch() {
        getRequestExecutor().setRequest(new OfflineJourneyTask(this));
    }

    @Override
    protected RequestExecutor getRequestExecutor() {
        // Created on first use and then reused, so each later startSearch sets its request on the
        // same RequestSlot.
        if (this.requestExecutor == null) {
            this.requestExecutor = new RequestSlot();
        }

        return this.requestExecutor;
    }

    @Override
    public RequestErrorInfo buildError() {
        return new RequestErrorInfo(RequestErrorCode.NONE, null);
    }
}
