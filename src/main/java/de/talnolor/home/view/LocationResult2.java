package de.talnolor.home.view;

/**
 * The result of a query for the current location.
 */
public enum LocationResult2 {

    /**
     * Every value except FOUND tells why no location was obtained.
     */
    ERROR_NOTFOUND,

    ERROR_INACTIVE,

    TIMEOUT,

    FOUND

}
