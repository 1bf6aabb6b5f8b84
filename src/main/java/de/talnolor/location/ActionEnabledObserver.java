package de.talnolor.location;

import android.support.annotation.Nullable;

import de.talnolor.data.Resource;

class ActionEnabledObserver implements android.arch.lifecycle.Observer {

    final LocationViewModel owner;

    ActionEnabledObserver(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Object aBoolean) {
        boolean result;
        if (owner.combined.b() == null || !(boolean) owner.combined.b()) {
            result = false;
        } else {
            Resource cons = null;
            TabType type = owner.mode.b();
            if (type == TabType.DEPARTURE) {
                cons = owner.requestSource.getDeparturesLiveData().b();
            } else if (type == TabType.ARRIVAL) {
                cons = owner.requestSource.getArrivalsLiveData().b();
            }
            result = cons != null && cons.data != null;
        }
        owner.visibleState.b(result);
    }

}
