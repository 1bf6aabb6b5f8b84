/*
 * Picks the location back end: the GmsLocationProvider instance when its getInstance returns one,
 * otherwise the LocationManagerProvider instance, both built from the application context.
 */
package de.talnolor.location2;

import android.content.Context;

import de.talnolor.location.android.LocationManagerProvider;
import de.talnolor.location.gms.GmsLocationProvider;

public class LocationServiceFactory {

    public static LocationService getService(Context context) {
        Context appContext = context.getApplicationContext();
        LocationService service = GmsLocationProvider.getInstance(appContext);
        if (service == null) {
            service = LocationManagerProvider.getInstance(appContext);
        }
        return service;
    }

}
