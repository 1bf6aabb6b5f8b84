package de.talnolor.utils.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for one-off events.
 * <p>
 * On configuration change (like rotation) a regular LiveData emits its last value again if the
 * observer is active. This one only calls the observer after an explicit call to setValue() or
 * postValue().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> implements LifecycleSource<T> {

    /**
     * Kept private so that observers can only be attached through observe(), which wraps them.
     */
    private final MutableLiveData<T> liveData = new MutableLiveData<>();
    final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {

        if (liveData.hasObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        liveData.observe(owner, new SingleEventObserver(this, observer));
    }

    @MainThread
    public void setValue(@Nullable T t) {
        // Set before setValue, because setValue notifies active observers synchronously and each
        // of them checks this flag.
        pending.set(true);
        liveData.setValue(t);
    }

    public void postValue(@Nullable T value) {
        // The flag is set at once, but delivery comes later. Several posts before delivery produce
        // only the last value, once.
        pending.set(true);
        liveData.postValue(value);
    }
}
