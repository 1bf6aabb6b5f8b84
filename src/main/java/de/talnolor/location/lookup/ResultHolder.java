package de.talnolor.location.lookup;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;

/**
 * A simple {@link LocationResultListener} which just stores the result for later retrieval using {@link LocationResolver#result}.
 */
class ResultHolder implements LocationResultListener {

    final LocationResolver owner;

    ResultHolder(LocationResolver owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(@NonNull Location2 location) {
        // Overwrites any earlier value without synchronization, so only one blocking call per
        // resolver may run at a time.
        owner.result = location;
    }
}
