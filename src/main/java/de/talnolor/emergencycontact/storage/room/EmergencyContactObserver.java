/*
 * Forwards change notices for the watched tables to the live data, which then recomputes its
 * contact list.
 */
package de.talnolor.emergencycontact.storage.room;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class EmergencyContactObserver extends InvalidationTracker.Observer {
    final EmergencyContactQueryLiveData queryLiveData;

    EmergencyContactObserver(EmergencyContactQueryLiveData queryLiveData, String table, String... tables) {
        super(table, tables);
        this.queryLiveData = queryLiveData;
    }

    @Override
    public void onInvalidated(@NonNull Set<String> tables) {
        // The set of changed table names is not inspected; any change to a watched table triggers
        // a recompute.
        this.queryLiveData.invalidate();
    }
}
