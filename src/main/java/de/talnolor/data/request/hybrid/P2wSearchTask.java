/*
 * Builds a station board result from the binary data of the owning SearchModeJob's favorite
 * relation, without any network request. postCancelled wraps the stored data in a BinaryDataReader
 * with realtime disabled and creates a P2wResult from it and the search params.
 */
package de.talnolor.data.request.hybrid;

import de.talnolor.data.binary.BinaryDataReader;
import de.talnolor.data.binary.P2wResult;
import de.talnolor.data.request.AsyncRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;

class P2wSearchTask extends AsyncRequest {
    final SearchModeJob owner;
    final boolean refresh;
    private final ResultNotifier driver;

    P2wSearchTask(SearchModeJob owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
        this.driver = new ResultNotifier(owner, refresh);
    }

    @Override
    protected void onResult(Object connectionList) {
        deliverResult((P2wResult) connectionList);
    }

    @Override
    protected Object doInBackground() throws Exception {
        return postCancelled();
    }

    protected P2wResult postCancelled() throws Exception {
        BinaryDataReader binaryDataReader = new BinaryDataReader(owner.searchMode.getData());
        binaryDataReader.setRealtimeDisabled(true);
        return new P2wResult(owner.searchParams, binaryDataReader);
    }

    @Override
    protected void onError(Exception e) {
        // Any exception while reading is reported as P2W_FAILED, without the exception's details.
        driver.onRequestError(new RequestErrorInfo(RequestErrorCode.P2W_FAILED, null));
    }

    protected void deliverResult(P2wResult result) {
        // The result is stored on the owner first because onCancel broadcasts owner.result.
        owner.result = result;
        driver.onCancel();
    }
}
