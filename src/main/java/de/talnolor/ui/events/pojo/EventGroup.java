package de.talnolor.ui.events.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of event categories, as read from raw/haf_events: the resource names of its icon,
 * filter icon attribute and name, and the categories it holds.
 */
public class EventGroup {
    private String iconKey;
    private String iconFilterKey;
    private String nameKey;
    private List<String> categories = new ArrayList<>();

    public String getIconKey() {
        return iconKey;
    }

    public String getIconFilterKey() {
        return iconFilterKey;
    }

    public String getNameKey() {
        return nameKey;
    }

    public List<String> getCategories() {
        return categories;
    }
}
