package de.talnolor.ui.events.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The event groups configured in raw/haf_events.
 */
public class EventConfiguration {
    private List<EventGroup> eventGroups = new ArrayList<>();

    public List<EventGroup> getEventGroups() {
        return eventGroups;
    }
}
