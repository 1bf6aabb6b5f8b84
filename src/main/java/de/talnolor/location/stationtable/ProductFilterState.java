/*
 * Holds a product filter as two integer bit sets: the result, starting at the given flags, and an
 * accumulated set starting at 0, together with an array resource id.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.LiveData;
import android.support.annotation.ArrayRes;

import de.talnolor.utils.livedata.ValueLiveData;

public class ProductFilterState {
    private final android.arch.lifecycle.MutableLiveData<Integer> result;
    private final android.arch.lifecycle.MutableLiveData<Integer> accumulated;
    @ArrayRes
    private final int arrayResId;

    public ProductFilterState(int initialFlags, @ArrayRes int arrayResId) {
        result = new ValueLiveData<>(initialFlags);
        accumulated = new ValueLiveData<>(0);
        this.arrayResId = arrayResId;
    }

    public LiveData<Integer> getResult() {
        return result;
    }

    /**
     * ORs the given flags with the accumulated ones, with null counting as 0, and posts the total
     * as the result without changing the accumulated set; for example 5 (0101) with 2 (0010)
     * accumulated gives 7. postValue delivers later on the main thread, and of several quick posts
     * only the last arrives.
     */
    public void addFlags(int flags) {
        Integer accumulatedFlags = getAccumulated().getValue();
        int total = flags | (accumulatedFlags != null ? accumulatedFlags : 0);
        result.postValue(total);
    }

    public android.arch.lifecycle.MutableLiveData<Integer> getAccumulated() {
        return accumulated;
    }

    @ArrayRes
    public int getArrayResId() {
        return arrayResId;
    }
}
