package de.talnolor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.talnolor.data.ConnectionListEntry;
import de.talnolor.utils.ItemTimeComparator;
import de.talnolor.utils.TextFormatter;

import java.util.LinkedList;
import java.util.List;

/**
 * Aggregation of connection list entries that have:
 * <ul>
 * <li>The same name</li>
 * <li>The same end name</li>
 * <li>The same start name</li>
 * <li>The same stop name</li>
 * </ul>
 */
public class EntryAggregation implements Comparable<EntryAggregation> {
    /**
     * Never empty, since the constructor adds the source entry. All members match the first
     * section's criteria.
     */
    public final List<ConnectionListEntry> sections;
    private ItemTimeComparator timeComparator;

    @Override
    public int compareTo(@NonNull EntryAggregation o) {
        return compareWithoutTime(o);
    }

    /**
     * Create a new aggregation of connections.
     *
     * @param sourceEntry the first connection entry to add to this aggregation
     */
    public EntryAggregation(ConnectionListEntry sourceEntry, @Nullable AggregationOptions options) {
        // With null options no time comparator exists, and comparison starts at the product class.
        if (options != null) {
            timeComparator = new ItemTimeComparator();
            timeComparator.setArrival(options.isDeparture());
            timeComparator.setRealtime(options.isRealtime());
        }
        sections = new LinkedList<>();
        sections.add(sourceEntry);
    }

    public ConnectionListEntry firstSection() {
        return sections.get(0);
    }

    /**
     * Adds a new section if it matches.
     * <p>
     * This entry section is added, if and only if {@link EntryAggregation#matchesSection(ConnectionListEntry, ConnectionListEntry)}
     * returns true for the first section and the entry.
     *
     * @param entry the entry whose section is added, if matching
     * @return true if the section was added
     */
    public boolean addSection(ConnectionListEntry entry) {
        // Matching is checked only against the first section, never against later ones.
        if (!matchesSection(firstSection(), entry)) {
            return false;
        }

        sections.add(entry);
        return true;
    }


    /**
     * Compare two connections by their common criteria.
     * <p>
     * criteria:
     * <ul>
     * <li>Name</li>
     * <li>End name</li>
     * <li>Start name</li>
     * <li>Stop name</li>
     * </ul>
     *
     * @return true if all criteria are equal
     */
    private boolean matchesSection(ConnectionListEntry section1, ConnectionListEntry section2) {
        // The fourth criterion is the product name of the entry's section, the same key
        // buildAggregatedItems groups stops by.
        if(!sameText(section1.getTitle(), section2.getTitle())) {
            return false;
        }

        if (!sameText(section1.getEndName(), section2.getEndName())) {
            return false;
        }

        if (!sameText(section1.getStartName(), section2.getStartName())) {
            return false;
        }

        // Only now: Check product.
        return sameText(section1.getSection().getLocation().getName(), section2.getSection().getLocation().getName());
    }

    private boolean sameText(String a, String b) {
        // Two nulls count as equal. A null and a non-null value never do.
        if ((a == null) && (b == null)) {
            return true;
        }

        if ((a != null) && (b != null)) {
            return a.equals(b);
        }

        return false;
    }


    /**
     * <b>The order of the comparison is very important!</b>
     * <p>
     * Compares as for departures and logs a warning.
     *
     * @param o the connection to compare this to
     * @return a negative value if this is smaller, a positive value if the argument is smaller, and 0 if both are equal
     */
    public int compareWithoutTime(@NonNull EntryAggregation o) {
        // This warning is logged on every natural-order comparison, so sorting by compareTo logs
        // once per comparison.
        Log.w("EntryAggregation","Compared EntryAggregations without regards to departure/arrival! Consider using compareTo(EntryAggregation, boolean)!");
        return compare(o, true);
    }

    /**
     * <b>The order of the comparison is very important!</b>
     *
     * @param o the connection to compare this to
     * @return a negative value if this is smaller, a positive value if the argument is smaller, and 0 if both are equal
     */
    public int compare(@NonNull EntryAggregation o, boolean useDeparture) {
        // check times regardless of anything if there are settings for it
        if (timeComparator != null) {
            // When options were given, time order overrides every other criterion. Only equal
            // times fall through.
            int comp = timeComparator.compareTimes(this, o);
            if (comp != 0) {
                return comp;
            }
        }

        // Lower product classes sort first.
        int out = firstSection().getTrackCount() - o.firstSection().getTrackCount();
        if (out != 0) {
            return out;
        }

        // Both names must be non-null here, and every word read must be non-empty because its
        // first character is inspected.
        String a = firstSection().getTitle();
        String b = o.firstSection().getTitle();

        // the length of the two names
        final int alen = a.length(), blen = b.length();

        // Walk over both connection names in parallel.
        int lastA = 0, lastB = 0;
        // The names are compared word by word. The loop stops as soon as either name runs out.
        while (lastA < alen && lastB < blen) {
            // read next words
            String wordA, wordB;
            wordA = TextFormatter.readWordAt(a, alen, lastA);
            lastA += wordA.length();
            wordB = TextFormatter.readWordAt(b, blen, lastB);
            lastB += wordB.length();

            // compare the words
            // compare digit-type words differently
            if (TextFormatter.isDigitChar(wordA.charAt(0)) && TextFormatter.isDigitChar(wordB.charAt(0))) {
                // For numeric words the shorter digit string sorts first, and equal lengths are
                // compared digit by digit. So "9" sorts before "10", "12" before "13", and "09"
                // after "9".
                int lenA = wordA.length();
                out = lenA - wordB.length();

                // compare digitwise if same length
                if (out == 0) {
                    for (int i = 0; i < lenA; i++) {
                        out = wordA.charAt(i) - wordB.charAt(i);
                        if (out != 0) {
                            return out;
                        }
                    }
                }
            } else {
                out = TextFormatter.compareStationNames(wordA, wordB);
            }

            // break on mismatch
            if (out != 0) {
                return out;
            }
        }

        // compare end or start names
        out = TextFormatter.compareStationNames(useDeparture ? firstSection().getEndName() : firstSection().getStartName(), useDeparture ? o.firstSection().getEndName() : o.firstSection().getStartName());
        // Departures tie-break on the end name and arrivals on the start name. If those are also
        // equal, the longer full name sorts after the shorter one.
        if (out != 0) {
            return out;
        }

        // if all prior are equal (including end and start), assume the longest
        // string to be largest
        return alen - blen;
    }
}
