/*
 * Declares access to journeys, either all of them or per Location2, to their locations, and to
 * setting a list of tags.
 */
package de.talnolor.data;

import java.util.List;

public interface JourneyCollection2 {
    List<JourneyInfo> getAllJourneys();

    List<JourneyInfo> getJourneysFor(Location2 location2);

    List<Location2> getLocations();

    void setTags(List<String> list);
}
