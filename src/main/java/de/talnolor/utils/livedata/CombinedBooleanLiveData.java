/*
 * Combines several LiveData<Boolean> sources into one value that is true only while the latest
 * value of every source is true.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

public class CombinedBooleanLiveData extends MediatorLiveData<Boolean> {
    boolean[] values;

    @SafeVarargs
    public CombinedBooleanLiveData(LiveData<Boolean>... datas) {
        // Holds one slot per source, in argument order, and each slot starts false until its
        // source emits.
        this.values = new boolean[datas.length];
        for (int i = 0; i < datas.length; i ++) {
            addSource(datas[i], new CombinedBooleanObserver(this, i));
        }
    }
}
