/*
 * Receives the history query's callbacks for a HistoryChecker: error codes are only logged, while
 * a connection error or finish calls the owner's cancel(), interrupting the checker thread and
 * cancelling its HTTP client; data and cancel events are ignored.
 */
package de.talnolor.history;

import android.util.Log;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;

class HistoryRequestListener implements RequestListener {
    final HistoryChecker owner;

    HistoryRequestListener(HistoryChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo) {
        Log.e("Error", "ErrorCode = " + errorInfo.getCode());
    }

    @Override
    public void onData(byte[] data) {
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        owner.cancel();
    }

    @Override
    public void onFinish() {
        owner.cancel();
    }

    @Override
    public void onCancel() {
    }
}
