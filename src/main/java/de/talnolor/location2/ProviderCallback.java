/*
 * Delivers a resolved location to the request's ResultListener, but only if the request was not
 * stopped and this start was not superseded. Both checks run under the request's lock, the same
 * lock stop takes, so a stop that has returned blocks delivery.
 */
package de.talnolor.location2;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;
import de.talnolor.location.lookup.LocationResultListener;

class ProviderCallback implements LocationResultListener {

    final RequestCallback outer;

    ProviderCallback(RequestCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(@NonNull Location2 location) {
        location.setArea(location.getAreaId(), -1, -1);
        synchronized (outer.request) {
            if (!outer.request.cancelled && !outer.handle.cancelled) {
                outer.request.callback.onResult(location, outer.request.requestCode);
            }
        }
    }

}
