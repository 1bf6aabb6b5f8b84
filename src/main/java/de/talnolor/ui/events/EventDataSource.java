/*
 * Presents the host screen's single event as a journey collection. Code that expects a collection
 * therefore sees exactly one journey, placed at the event's own location.
 */
package de.talnolor.ui.events;

import de.talnolor.data.JourneyCollection2;
import de.talnolor.data.JourneyInfo;
import de.talnolor.data.Location2;

import java.util.ArrayList;
import java.util.List;

class EventDataSource implements JourneyCollection2 {

    final EventDetailsScreen host;

    EventDataSource(EventDetailsScreen host) {
        this.host = host;
    }

    @Override
    public List<Location2> getLocations() {
        List<Location2> list = new ArrayList();
        list.add(host.event.getLocation());
        return list;
    }

    @Override
    public List<JourneyInfo> getAllJourneys() {
        List<JourneyInfo> infos = new ArrayList();
        infos.add(host.event);
        return infos;
    }

    @Override
    public List<JourneyInfo> getJourneysFor(Location2 place) {
        // Lookup by location is not provided here and always gives null.
        return null;
    }

    /**
     * Tags have no effect, so the one event always stays in the collection.
     */
    @Override
    public void setTags(List<String> tags) {
        // ignore
    }

}
