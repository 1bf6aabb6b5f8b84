/*
 * Reasons a location tracker or request fails, passed to onLocationError.
 */
package de.talnolor.location2;

public enum LocationError {
    ERR_NOT_AVAILABLE,
    ERR_NO_PROVIDER,
    ERR_NO_SERVICE,
    PERMISSION_DENIED,
    SERVICE_DISCONNECTED
}
