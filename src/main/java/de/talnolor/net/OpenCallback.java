package de.talnolor.net;

/**
 * A callback class to start the write after the channel has been opened
 */
class OpenCallback implements Callback {

    final WearNetworkSession session;
    final Callback callback;

    /**
     * Default Constructor
     *
     * @param session  the current session
     * @param callback the final callback
     */
    OpenCallback(WearNetworkSession session, Callback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // The channel is already open here, so a cancellation must close it with code 4.
        if (session.isCancelled()) {
            session.notifyStatus(4);
            return;
        }
        // connection successful, now write the request
        session.writeChannel(new ReadCallback(this));
    }

    @Override
    public void onError(Exception e) {
        // The channel never opened, so no status is sent to the node.
        callback.onError(e);
    }

}
