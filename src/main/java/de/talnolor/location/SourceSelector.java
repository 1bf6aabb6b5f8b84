/*
 * Maps the selected tab to the matching connection LiveData of the request source: departures or
 * arrivals. Any other tab gets null, meaning no source for that tab.
 */
package de.talnolor.location;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;

class SourceSelector implements Function<TabType, LiveData<Resource<ConnectionList>>> {

    final LocationViewModel owner;

    SourceSelector(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public LiveData<Resource<ConnectionList>> apply(TabType tabType) {
        switch (tabType) {
            case DEPARTURE:
                return owner.requestSource.getDeparturesLiveData();
            case ARRIVAL:
                return owner.requestSource.getArrivalsLiveData();
            default:
                return null;
        }
    }

}
