package de.talnolor.net;

import de.talnolor.wear.WearResultCallback;

/**
 * A callback for when the client has connected.
 * It will store the opened channel and continue with the given callback.
 */
class ClientConnectListener implements WearResultCallback {

    final Callback callback;
    final WearNetworkSession session;

    /**
     * Default Constructor
     *
     * @param session  the current network session
     * @param callback the callback, whatever it is.
     */
    ClientConnectListener(WearNetworkSession session, final Callback callback) {
        this.session = session;
        this.callback = callback;
    }

    /**
     * The result is cast to OpenChannelResult, so this listener works only with openChannel.
     */
    @Override
    public void onSuccess(com.google.android.gms.common.api.Result result) {
        // connected! Keep the opened channel
        session.node = ((com.google.android.gms.wearable.ChannelApi.OpenChannelResult) result).getChannel();
        callback.onSuccess();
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
