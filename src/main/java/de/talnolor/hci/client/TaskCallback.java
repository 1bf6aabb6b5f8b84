/*
 * Writes the request and connection errors of a running HciRequestTask2 into that task's error
 * field, which the task checks after its searches and reports when it finishes.
 */
package de.talnolor.hci.client;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;

/**
 * ignores data, cancel and finish events, but propagates errors to the running task
 */
class TaskCallback implements RequestListener {
    final HciRequestTask2 owner;

    TaskCallback(HciRequestTask2 task) {
        owner = task;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRequestError(RequestErrorInfo error) {
        // Overwrites any earlier error, so the last one reported wins.
        owner.error = error;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onData(byte[] data) {
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        // The exception's details are dropped; only UNKNOWN is recorded.
        owner.error = new RequestErrorInfo(RequestErrorCode.UNKNOWN, null);
    }
}
