/*
 * Abstract table of route data, addressed by row, column, entry and event numbers; subclasses
 * supply every abstract lookup.
 */
package de.talnolor.data;

import java.util.Hashtable;

public abstract class RouteDataSource {
    public abstract int getCount();
    public abstract int getItemLength(int row);

    public abstract int findIndex(int flag, int id);
    public abstract Flag findEntry(String s);
    public abstract int getDuration(int row, int keyByte);
    /**
     * Returns null unless a subclass overrides it, as getRouteAt does for every row.
     */
    public JourneyDetails getRoute() {return null;};

    public abstract Hashtable<String, String> getAttributes(int eventno);

    public abstract int getStartIndex(int entryNo);
    public abstract int getEndIndex(int entryNo);

    public abstract Hashtable<String, String> getExtraAttributes(int eventno);

    public abstract String getName2(int column);

    public abstract int getType(int column);

    public abstract String getCode(int column);

    public abstract Flag getEntryAt(int row);

    public JourneyDetails getRouteAt(int row) {	return null; }
}
