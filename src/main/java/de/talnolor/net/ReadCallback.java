package de.talnolor.net;

/**
 * A callback for after the write. It will read from the channel and start processing
 */
class ReadCallback implements Callback {

    final OpenCallback parent;

    /**
     * Default Constructor
     *
     * @param parent the open connection
     */
    ReadCallback(OpenCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        if (parent.session.isCancelled()) {
            parent.session.notifyStatus(4);
            return;
        }
        // now read the response
        parent.session.readChannel(new CloseCallback(this));
    }

    @Override
    public void onError(Exception e) {
        // Status 2 means writing failed.
        parent.session.notifyStatus(2);
        parent.callback.onError(e);
    }

}
