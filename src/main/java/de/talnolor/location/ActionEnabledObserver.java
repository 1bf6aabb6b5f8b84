/*
 * Recomputes the visible state whenever an observed value changes. The result is true only when
 * the combined flag holds and the connection resource for the current departure or arrival tab has
 * data.
 */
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
        // A null combined value counts as false. Any other tab leaves cons null, so the result is
        // false.
        if (owner.combined.getValue() == null || !(boolean) owner.combined.getValue()) {
            result = false;
        } else {
            Resource cons = null;
            TabType type = owner.mode.getValue();
            if (type == TabType.DEPARTURE) {
                cons = owner.requestSource.getDeparturesLiveData().getValue();
            } else if (type == TabType.ARRIVAL) {
                cons = owner.requestSource.getArrivalsLiveData().getValue();
            }
            result = cons != null && cons.data != null;
        }
        owner.visibleState.setValue(result);
    }

}
