/*
 * Online location search over one or more queries. executeSearch checks connectivity first. When
 * the device is offline it posts the DEVICE_OFFLINE error to listeners through a broadcaster and
 * queues nothing; otherwise it hands a MultiJourneyCallback to the executor.
 */
package de.talnolor.data.request.journeysearch;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestExecutor;
import de.talnolor.data.request.RequestListenerBroadcaster;
import de.talnolor.net.RequestCallbacks;
import de.talnolor.utils.AppUtils;

public class MultiJourneySearch extends JourneySearchBase {
    final Context context;
    /**
     * Kept as passed, not copied; an empty array makes the callback deliver an empty list.
     */
    final JourneyQuery[] queries;

    public MultiJourneySearch(Context context, @NonNull JourneyQuery... queries) {
        this.context = context;
        this.queries = queries;
    }

    @Override
    public void startSearch() {
        executeSearch(getRequestExecutor());
    }

    public void executeSearch(@NonNull RequestExecutor requestExecutor) {
        RequestErrorInfo error = buildError();

        if (error.isFailure()) {
            RequestCallbacks.postResult(new RequestListenerBroadcaster(this), error);
        } else {
            requestExecutor.setRequest(new MultiJourneyCallback(this));
        }
    }

    @Override
    public RequestErrorInfo buildError() {
        // Only connectivity is checked, and the message is always null.
        return new RequestErrorInfo(AppUtils.isNetworkConnected(context) ? RequestErrorCode.NONE : RequestErrorCode.DEVICE_OFFLINE, null);
    }
}
