/*
 * Deferred step after an overlay update: a state with overlayVisible set is reset; otherwise
 * loading is cleared and the route is shown again.
 */
package de.talnolor.maps.livemap2;

class RetryTask implements Runnable {
    final FollowCallback callback;

    RetryTask(FollowCallback followCallback) {
        callback = followCallback;
    }

    @Override
    public void run() {
        if (callback.state.overlayVisible) {
            callback.state.reset();
        } else {
            callback.state.loading = false;
            callback.state.showNow(false, callback.trip);
        }
    }
}
