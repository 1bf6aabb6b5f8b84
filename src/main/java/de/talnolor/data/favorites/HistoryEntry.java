/*
 * Base for every list entry: a lookup key, a use count, a timestamp, a marked flag and one
 * listener. Most setters notify that listener, which EntryList sets to its own ListListener while
 * the entry belongs to a list.
 */
package de.talnolor.data.favorites;

import de.talnolor.utils.TimeSource;

public abstract class HistoryEntry {

    protected EntryListener listener;
    private long timestamp = 0;
    private boolean marked = false;
    private int count = 0;

    public void setListener(EntryListener listener) {
        this.listener = listener;
    }

    public abstract String getKey();

    abstract String getSortKey();

    public boolean isMarked() {
        return marked;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setMarked(boolean selected) {
        setMarked(selected, false);
    }

    public void setMarked(boolean selected, boolean withTimestamp) {
        // Skips only when the flag is unchanged and either unmarking or no timestamp is wanted.
        // Marking an already marked entry with withTimestamp therefore still renews the time, and
        // it notifies through itemRemoved.
        if ( marked == selected && (!selected || !withTimestamp) ) return;

        marked = selected;
        if ( withTimestamp ) timestamp = TimeSource.getInstance().currentMillis();
        if ( listener != null ) listener.itemRemoved(this);
    }

    public void touch() {
        // The count goes up first, and then the timestamp setter sends a single itemChanged.
        count++;
        setTimestamp(TimeSource.getInstance().currentMillis());
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if ( listener != null ) listener.itemChanged(this);
    }

    /**
     * Fires no listener, unlike the other setters.
     */
    protected void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String newLabel) {
    }

    public boolean isDeletable() {
        return false;
    }

    public String getDetail() {
        return null;
    }
}
