/*
 * Handles the one-shot fix for one start of a LocationRequest2: a fix is resolved into a location
 * asynchronously, while a missing fix falls back to a tracker with the request's timeout policy.
 */
package de.talnolor.location2;

import android.support.annotation.Nullable;

class RequestCallback implements LocationCallback {

    final CancelFlag handle;
    final LocationRequest2 request;

    RequestCallback(LocationRequest2 request, CancelFlag handle) {
        this.request = request;
        this.handle = handle;
    }

    @Override
    public void onLocation(@Nullable LocationFix fix) {
        if (fix != null) {
            request.locationProvider.locate(fix.getLatLon(), 98, new ProviderCallback(this));
        } else {
            synchronized (request) {
                // no fix yet: keep tracking unless the request was stopped
                if (!request.cancelled) {
                    request.locationService.addLocationTracker(request.timeoutTask);
                }
            }
        }
    }

}
