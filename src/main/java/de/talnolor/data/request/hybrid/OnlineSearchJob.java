/*
 * Runs station board searches through the online HCI service, creating an HciSearchTask for each
 * request. Searching is allowed only while the device has a network connection.
 */
package de.talnolor.data.request.hybrid;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.AsyncRequest;
import de.talnolor.data.request.CancelableRunnable;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.net.RequestCallbacks;
import de.talnolor.utils.ContextUtils;

public class OnlineSearchJob extends SearchJob {
    protected Context context;

    public OnlineSearchJob(Context context, StationBoardRequest request) {
        super(request);
        this.context = context;
    }

    @NonNull
    @Override
    protected CancelableRunnable createRequest(boolean refresh) {
        return createTask(refresh);
    }

    @NonNull
    protected AsyncRequest createTask(boolean refresh) {
        return new HciSearchTask(this, context, refresh);
    }

    @Override
    protected boolean isAllowed() {
        // When offline, the DEVICE_OFFLINE error is posted to listeners through a fresh
        // non-refresh ResultNotifier and the search is refused; otherwise the base class decides.
        RequestErrorInfo err = buildError();
        if (err.isFailure()) {
            // report the error to the listeners instead of searching
            RequestCallbacks.postResult(new ResultNotifier(this, false), err);
            return false;
        }
        return super.isAllowed();
    }

    @Override
    public RequestErrorInfo buildError() {
        // Network connectivity is the only condition checked here.
        RequestErrorCode code = !ContextUtils.isNetworkConnected(context)
                                ? RequestErrorCode.DEVICE_OFFLINE
                                : RequestErrorCode.NONE;
        return new RequestErrorInfo(code, null);
    }
}
