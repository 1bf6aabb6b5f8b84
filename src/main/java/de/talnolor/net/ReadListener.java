package de.talnolor.net;

import de.talnolor.wear.WearResultCallback;

/**
 * A listener for when reading from the channel is possible.
 * A channel will be required from the channel client.
 */
class ReadListener implements WearResultCallback {

    final Callback callback;
    final WearNetworkSession session;

    /**
     * Default Constructor
     *
     * @param session  the current session
     * @param callback the callback, whatever it is.
     */
    ReadListener(WearNetworkSession session, final Callback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSuccess(com.google.android.gms.common.api.Result result) {
        // Reading blocks until the stream ends, so it runs on the session's executor and not on
        // the result callback thread.
        session.executor.execute(new ReadChannelTask(this, result));
    }

    @Override
    public void buildClient() {
        // never happen when wearClient is reachable
        throw new RuntimeException("WearNetworkSession used without wear availablility! This must not happen!");
    }

    @Override
    public void onError(String s) {
        callback.onError(new Exception(s));
    }

}
