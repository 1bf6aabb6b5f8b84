/*
 * Unit of a fix's accuracy value; UNKNOWN when no accuracy is reported.
 */
package de.talnolor.location2;

public enum AccuracyUnit {
    UNKNOWN,
    METERS,
    BINARY
}
