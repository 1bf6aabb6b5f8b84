/*
 * Answers a one-shot request with the fused provider's last known location, delivered
 * asynchronously through GmsLastLocationCallback.
 */
package de.talnolor.location.gms;

import de.talnolor.location2.CallbackRequest;
import de.talnolor.location2.LocationCallback;

class GmsLastLocationTask extends CallbackRequest {

    final GmsLocationProvider provider;

    GmsLastLocationTask(GmsLocationProvider provider, LocationCallback callback) {
        super(callback);
        this.provider = provider;
    }

    @Override
    public void run() {
        // Without availability or permission the callback receives null at once, so the caller
        // still gets an answer.
        if (!provider.isAvailable() || !provider.checkPermission()) {
            onLocation(null);
            return;
        }

        provider.playServicesClient.getLastLocation().addOnCompleteListener(new GmsLastLocationCallback(this));
    }
}
