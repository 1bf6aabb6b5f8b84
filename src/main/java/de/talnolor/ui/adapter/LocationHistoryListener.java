/*
 * Callback that receives the location of a tapped history row.
 */
package de.talnolor.ui.adapter;

import de.talnolor.data.Location2;

public interface LocationHistoryListener {
    void onHistoryItemClick(Location2 data);
}
