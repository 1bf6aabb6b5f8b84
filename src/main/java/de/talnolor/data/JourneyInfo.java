/*
 * Extends JourneyCollection with a journey's code, texts, Location2 and TalnolorDateTime.
 */
package de.talnolor.data;

public interface JourneyInfo extends JourneyCollection {
    String getCode();

    String getDescription();

    String getDisplayName();

    Location2 getLocation();

    String getSubtitle();

    TalnolorDateTime getTime();
}
