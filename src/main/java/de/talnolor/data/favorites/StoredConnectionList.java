/*
 * EntryList for stored connections, sorted by EntryComparator so that expired ones sit at the end.
 * The staleness check also recomputes each expiry flag and re-sorts when any flag changed. The
 * limit check is replaced by trimming of expired connections.
 */
package de.talnolor.data.favorites;

import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDateTime;

public class StoredConnectionList extends EntryList {

    public StoredConnectionList(FavoriteStore source, EntryFilter filter) {
        super(source, filter, new EntryComparator());
    }

    @Override
    public synchronized boolean isStale(long lastAccess, boolean furtherChecks) {
        // refreshExpired runs only when the base checks find nothing.
        return super.isStale(lastAccess, furtherChecks) || refreshExpired();
    }

    private boolean refreshExpired() {
        TalnolorDateTime now = new TalnolorDateTime();
        boolean changed = false;
        for (int i = 0; i < size(); i++) {
            if ( get(i) instanceof StoredConnection ) {
                StoredConnection conn = (StoredConnection) get(i);
                boolean before = conn.isExpired();
                conn.updateExpired(now);
                if ( conn.isExpired() != before ) changed = true;
            }
        }
        if ( changed ) sort();
        return changed;
    }

    @Override
    protected boolean exceedsLimits() {
        TalnolorDateTime now = new TalnolorDateTime();
        int sizeBefore = size();

        // Detach the list listener while trimming
        ChangeListener listener = getListener();
        // Detaching the listener keeps each remove from notifying it; the listener is restored
        // afterwards.
        setListener(null);

        int count = size();
        int expiredKept = 0;
        // Scans from the end and stops at the first entry that has not expired, which depends on
        // expired entries sorting last. Expired entries delayed by more than one day are removed,
        // and the rest are counted.
        for (int i = count - 1; i >= 0; i--) {
            if ( get(i) instanceof StoredConnection ) {
                StoredConnection entry = (StoredConnection) get(i);
                if ( !entry.isExpired() ) break;
                if ( ConnectionChecksums.delayMinutes(entry.getConnection(), now) > 60 * 24 ) {
                    remove(entry);
                } else {
                    expiredKept++;
                }
            }
        }

        // Keep at most 20 expired entries
        while (expiredKept > 20) {
            remove(get(size() - 1));
            expiredKept--;
        }

        setListener(listener);

        // The sizes are compared, so any removal reports true.
        return size() != sizeBefore;
    }
}
