/*
 * Role of a query location; the offline search gives DESTINATION and VIA their own search types.
 */
package de.talnolor.data.request.journeysearch;

public enum LocationRole {
    START,
    DESTINATION,
    VIA,
    STATIONBOARD,
    UNKNOWN
}
