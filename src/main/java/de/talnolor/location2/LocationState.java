/*
 * Phase of a location lookup, shared by LocationResult2 and LocationUpdate.
 */
package de.talnolor.location2;

public enum LocationState {
    LOCATING,
    SUCCESS,
    ERROR
}
