/*
 * Wraps an observer so it receives a value only if the SingleLiveEvent's pending flag is set.
 * compareAndSet clears the flag, so each set reaches one observer, once.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class SingleEventObserver implements Observer {
    final SingleLiveEvent event;
    final Observer observer;

    SingleEventObserver(SingleLiveEvent event, Observer observer) {
        this.event = event;
        this.observer = observer;
    }

    @Override
    public void onChanged(@Nullable Object t) {
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }
}
