package de.talnolor.location.lookup;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import de.talnolor.data.Location2;
import de.talnolor.location2.LocationResult2;

/**
 * A listener wrapper which maps the result to a {@link LocationResult2} and forwards it to LiveData.
 */
class LiveDataResultListener implements LocationResultListener {
    final LocationResolver owner;
    final MutableLiveData liveData;

    LiveDataResultListener(LocationResolver owner, MutableLiveData liveData) {
        this.owner = owner;
        this.liveData = liveData;
    }

    @Override
    public void onResult(@NonNull Location2 location) {
        // Every result becomes a success. This runs on the delivering thread, which for locate is
        // a background thread.
        liveData.postValue(LocationResult2.success(location));
    }
}
