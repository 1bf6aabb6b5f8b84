/*
 * Declares a journey whose legs are read by index below getLegCount. sectionChecksum reads its
 * start day and the legs at two indices.
 */
package de.talnolor.data;

public interface Journey2 extends RouteResult, JourneyCollection {
    TalnolorDateTime getStart();

    int getLegCount();

    ValueList<TimedEntity> getWarnings();

    ValueList<String> getRemarks();

    ValueList<String> getNotes();

    ValueList<String> getAlerts();

    int getDuration();

    int getChangeCount();

    boolean isRound();

    Leg getLeg(int index);

    ValueList<Labeled> getStops();
}
