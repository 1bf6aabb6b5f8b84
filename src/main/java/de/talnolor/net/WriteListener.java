package de.talnolor.net;

import de.talnolor.wear.WearResultCallback;

/**
 * A listener for when writing to the channel is possible.
 * A channel will be required from the channel client.
 */
class WriteListener implements WearResultCallback {

    final WearNetworkSession session;
    final String nodePath;

    final Callback callback;

    /**
     * Default Constructor
     *
     * @param session  the current session
     * @param nodePath url, written to channel
     * @param callback the callback, whatever it is.
     */
    WriteListener(WearNetworkSession session, String nodePath, final Callback callback) {
        this.session = session;
        this.nodePath = nodePath;
        this.callback = callback;
    }

    @Override
    public void onSuccess(com.google.android.gms.common.api.Result result) {
        // Writing runs on the same single-thread executor as reading, so the two never overlap.
        session.executor.execute(new WriteChannelTask(this, result));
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
