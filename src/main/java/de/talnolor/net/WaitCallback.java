package de.talnolor.net;

/**
 * A callback that wakes up the waiting session once the request has finished or failed.
 */
class WaitCallback implements Callback {

    final WearNetworkSession session;

    /**
     * Default Constructor
     *
     * @param session the surrounding session
     */
    WaitCallback(WearNetworkSession session) {
        this.session = session;
    }

    @Override
    public synchronized void onSuccess() {
        // notify needs the session's monitor; without it notify throws
        // IllegalMonitorStateException.
        synchronized (session) {
            session.notify();
        }
    }

    @Override
    public synchronized void onError(Exception e) {
        // Stored before notify, so the woken thread sees the error.
        session.error = e;
        synchronized (session) {
            session.notify();
        }
    }

}
