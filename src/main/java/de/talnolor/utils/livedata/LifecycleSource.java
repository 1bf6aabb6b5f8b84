package de.talnolor.utils.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

/**
 * Source of values that wraps a LiveData without exposing it, so observers are
 * registered through this method instead. SingleLiveEvent for example wraps a
 * MutableLiveData and only notifies a single observer.
 */
public interface LifecycleSource<T> {
    /**
     * Callers can only observe. Only the implementing class can set values.
     */
    void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);
}
