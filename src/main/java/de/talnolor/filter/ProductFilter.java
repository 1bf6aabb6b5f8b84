/*
 * Selects connection list entries by a product bitmask. A filter of 0 keeps every entry; any other
 * value keeps the entries whose getTrackCount value shares at least one bit with the filter.
 */
package de.talnolor.filter;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;

import java.util.ArrayList;
import java.util.List;

public class ProductFilter {

    public List<ConnectionListEntry> filterProducts(ConnectionList data, int productFilter) {

        ArrayList<ConnectionListEntry> entries = new ArrayList<ConnectionListEntry>();
        // Null data gives an empty list, never null.
        if (data != null) {
            if (productFilter == 0) {
                for (int i = 0; i < data.getEntryCount(); ++i) {
                    entries.add(data.getEntry(i));
                }
            } else {
                for (int i = 0; i < data.getEntryCount(); ++i) {
                    ConnectionListEntry conn = data.getEntry(i);
                    // Example: filter 6 and a value of 4 give 4, so the entry is kept; a value of
                    // 1 gives 0, so it is dropped.
                    if ((conn.getTrackCount() & productFilter) != 0) {
                        entries.add(conn);
                    }
                }
            }
        }
        return entries;
    }


}
