/*
 * Overlay callback installed by FollowState.scheduleShow; each update posts a RetryTask to the
 * main-thread handler after 300 ms.
 */
package de.talnolor.maps.livemap2;

import de.talnolor.maps.Updatable;

class FollowCallback implements Updatable {
    final FollowState state;
    final RouteSource trip;

    FollowCallback(FollowState state, RouteSource routeSource) {
        this.state = state;
        this.trip = routeSource;
    }

    @Override
    public void update() {
        state.owner.handler.postDelayed(new RetryTask(this), 300);
    }
}
