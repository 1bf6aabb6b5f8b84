/*
 * Declares a single on-or-off state, read through isSet.
 */
package de.talnolor.data;

public interface Flag {
    boolean isSet();
}
