/*
 * Base for continuous location trackers bound to one CachePolicy. Every fix goes into the service
 * history, and fixes the policy accepts go to the policy's listener. A tracker finishes once: on
 * an accepted fix with no retries left, on an error, or through the scheduled TimeoutTask.
 */
package de.talnolor.location2;

import de.talnolor.cache.policy.CachePolicy;

public abstract class LocationTracker {

    final LocationService service;
    public CachePolicy request;
    protected boolean finished;

    public LocationTracker(LocationService service, CachePolicy request) {
        this.service = service;
        this.request = request;
        // A timeout is only scheduled for policies without retries and with a positive timeout,
        // such as 20000 ms.
        if (request.getRetries() <= 0 && request.getTimeout() > 0) {
            this.service.scheduleTask(request.getTimeout(), new TimeoutTask(this));
        }
    }

    public abstract void start();

    public abstract void stop();

    /**
     * Returns whether the fix was accepted; with retries left the tracker keeps running and can
     * deliver again.
     */
    public synchronized boolean onLocation(LocationFix location) {
        service.onLocation(location);
        if (!finished && request.accepts(location)) {
            if (request.getRetries() <= 0) {
                service.removeLocationTracker(request);
                finished = true;
            }
            request.getCallback().onLocationChanged(location);
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean onError(LocationError error) {
        if (!finished) {
            service.removeLocationTracker(request);
            request.getCallback().onLocationError(error);
            finished = true;
            return true;
        } else {
            return false;
        }
    }

}
