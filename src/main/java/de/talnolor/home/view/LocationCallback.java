package de.talnolor.home.view;

import de.talnolor.location2.LocationFix;

/**
 * A call back that returns the result of a location query.
 */
public interface LocationCallback {

    /**
     * A location query has finished.
     *
     * @param location     The location
     * @param result       The result of the location query
     * @param force        True until the tracker's first fix; views then reload whatever the distance
     */
    void onLocationFound(LocationFix location, LocationResult2 result, boolean force);

}
