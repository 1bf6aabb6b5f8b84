package de.talnolor.net;

/**
 * The end of the chain. It closes the channel and then reports the result to the final callback.
 */
class CloseCallback implements Callback {

    final ReadCallback parent;

    /**
     * Default Constructor
     *
     * @param parent the callback to continue with.
     */
    CloseCallback(ReadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        // notify the node
        parent.parent.session.notifyStatus(0);
        parent.parent.callback.onSuccess();
    }

    @Override
    public void onError(Exception e) {
        // Status 1 means reading failed.
        parent.parent.session.notifyStatus(1);
        parent.parent.callback.onError(e);
    }

}
