/*
 * A MutableLiveData seeded with an initial value: it is set directly on the main thread and posted
 * otherwise, in which case it appears later.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

public class ValueLiveData<T> extends MutableLiveData<T> {
    public ValueLiveData(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
