package de.talnolor.description;

import android.support.annotation.NonNull;

/**
 * History data object with a rank and timestamps.
 */
public class HistoryEntry implements Comparable<HistoryEntry> {

    /** the name associated with the entry. */
    private String     name;
    /** rank that can be used for sorting and displaying the entry. */
    private int        rank;
    /** timestamp for sorting purposes. */
    private long       timestamp;
    /** timestamp of last access. */
    private long       lastAccess;
    /** flagged state of the entry. */
    private boolean    flagged;

    @Override
    public int compareTo(@NonNull HistoryEntry o) {
        return this.compareEntries(o);
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }
    /**
     * @return the rank
     */
    public int getRank() {
        return this.rank;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Leaves flagged attribute true if it was ever set true.
     *
     * @param flag    new flag
     */
    public void markFlagged(boolean flag) {
        // Once set, the flag stays true; passing false never clears it.
        this.flagged = flag || this.flagged;
    }

    /**
     * Returns the timestamp of the last access.
     *
     * @return the timestamp of the last access.
     */
    public long getLastAccess() {
        return this.lastAccess;
    }

    /**
     * Compares entries.
     * Comparison descends as follows:
     * <ol>
     * <li>identity</li>
     * <li>Rank, ascending</li>
     * <li>Timestamp, ascending.</li>
     * </ol>
     *
     * @param o    other entry to compare against
     * @return integer compare result as for natural ordering
     */
    public int compareEntries(@NonNull HistoryEntry o) {
        // No equals override is shown, so this is an identity check. Distinct entries with equal
        // rank and timestamp still compare as 0.
        if (this.equals(o)) {
            return 0;
        }

        // Lower ranks sort first; for example, rank 2 against rank 5 gives -3. Timestamps are
        // compared with Long.compare rather than subtraction.
        if (o.getRank() == this.getRank()) {
            /* if ranks are equal, the timestamps differentiate */
            return Long.compare(this.getTimestamp(), o.getTimestamp());
        } else {
            /* if ranks are not equal, rank holds the important differentiator */
            return this.getRank() - o.getRank();
        }
    }
}
