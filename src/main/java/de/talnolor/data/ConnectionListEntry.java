/*
 * Adds to a connection the leg and the time that findListIndex compares.
 */
package de.talnolor.data;

public interface ConnectionListEntry extends Connection {
    Leg getSection();

    TalnolorDateTime getTime();

    ValueList<Labeled> getStops();
}
