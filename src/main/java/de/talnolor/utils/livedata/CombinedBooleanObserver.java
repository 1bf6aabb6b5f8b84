/*
 * Records one source's latest value in the owner's shared array, then recomputes the logical AND
 * of all slots and sets it on the owner.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class CombinedBooleanObserver implements Observer<Boolean> {
    final CombinedBooleanLiveData owner;
    int index;

    CombinedBooleanObserver(CombinedBooleanLiveData owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        // Null counts as false. Example: with two sources where source 0 emitted true and source 1
        // has not emitted yet, the slots are {true, false}, so the owner gets false.
        owner.values[index] = aBoolean != null ? aBoolean : false;

        for (boolean value : owner.values) {
            if (!value) {
                owner.setValue(false);
                return;
            }
        }

        owner.setValue(true);
    }
}
