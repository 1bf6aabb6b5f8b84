/*
 * Runnable posted by FollowState.scheduleShow that, when run, shows the given route source with
 * refresh off.
 */
package de.talnolor.maps.livemap2;

class DelayedUpdate implements Runnable {
    final FollowState state;
    final RouteSource trip;

    DelayedUpdate(FollowState state, RouteSource routeSource) {
        this.state = state;
        this.trip = routeSource;
    }

    @Override
    public void run() {
        state.showNow(false, trip);
    }
}
