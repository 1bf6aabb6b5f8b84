/*
 * Presents a name and a vector of RssMessage entries through the JsonConfig interface, ignoring
 * every key argument. The int lookup gives the entry count, and the string lookups give the name
 * or an entry's text. The time lookups give an entry's start or end time by index.
 */
package de.talnolor.data.rss;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JsonConfig;

import java.util.Vector;

public class RssDataSource implements JsonConfig {

    private String name;
    private Vector<RssMessage> items;

    public RssDataSource(String name, Vector<RssMessage> items) {
        this.name = name;
        this.items = items;
    }

    @Override
    public int getIntIfPresent(String s) {
        // A null vector reads as zero entries.
        return items != null ? items.size() : 0;
    }

    @Override
    public String getStringIfPresent(String s) {
        return name;
    }

    @Override
    public String getStringValue(String s, int i) {
        return items != null ? items.get(i).getText() : null;

    }

    @Override
    public TalnolorDateTime getTimeValue(String s, int i) {
        return items != null ? items.get(i).getStartTime() : null;
    }

    @Override
    public TalnolorDateTime getTimeOrNull(String s, int i) {
        return items != null ? items.get(i).getEndTime() : null;
    }

    @Override
    public int getIntValue(String s) {
        return 0;
    }

    @Override
    public Vector<String> getStringList() {
        return null;
    }
}
