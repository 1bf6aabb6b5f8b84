/*
 * Runs station board searches against local offline data, each through an OfflineStationBoardTask
 * submitted to a lazily created RequestSlot.
 */
package de.talnolor.data.request.hybrid;

import android.support.annotation.NonNull;

import de.talnolor.data.request.CancelableRunnable;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestExecutor;
import de.talnolor.data.request.RequestSlot;

public class OfflineSearchJob extends SearchJob {
    public OfflineSearchJob(StationBoardRequest request) {
        super(request);
    }

    @Override
    protected RequestExecutor getRequestExecutor() {
        // lazily use a request slot as executor
        if (requestExecutor == null) {
            // The slot is created once and reused for every later request of this job.
            requestExecutor = new RequestSlot();
        }
        return requestExecutor;
    }

    @NonNull
    @Override
    protected CancelableRunnable createRequest(boolean refresh) {
        return new OfflineStationBoardTask(this, refresh);
    }

    @Override
    public RequestErrorInfo buildError() {
        // No precondition is checked, so this job always reports NONE and a hybrid job can always
        // switch to it.
        return new RequestErrorInfo(RequestErrorCode.NONE, null);
    }
}
