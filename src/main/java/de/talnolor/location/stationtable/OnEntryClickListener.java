/*
 * Callback that receives the ConnectionListEntry chosen in the station table.
 */
package de.talnolor.location.stationtable;

import de.talnolor.data.ConnectionListEntry;

public interface OnEntryClickListener {
    void onEntrySelected(ConnectionListEntry entry);
}
