/*
 * Describes a route as a journey collection with title, subtitle, code, start and end index, level
 * and messages.
 */
package de.talnolor.data;

public interface RouteInfo extends JourneyCollection {

    String getTitle();

    String getSubtitle();

    String getCode();

    int getStartIndex();

    int getEndIndex();

    int getLevel();

    ValueList<Labeled> getMessages();
}
