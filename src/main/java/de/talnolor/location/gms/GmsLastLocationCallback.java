package de.talnolor.location.gms;

import android.location.Location;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import de.talnolor.location2.AndroidLocation;

/**
 * A callback for the {@link com.google.android.gms.location.FusedLocationProviderClient#getLastLocation()} request which converts a success response to an {@link AndroidLocation} and forwards it to the {@link #task}'s callback.
 */
class GmsLastLocationCallback implements OnCompleteListener<Location> {

    final GmsLastLocationTask task;

    GmsLastLocationCallback(GmsLastLocationTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(@NonNull Task<Location> completedTask) {
        // isSuccessful is checked first because getResult on a failed Task throws. A failure and
        // an empty cache both deliver null.
        task.onLocation(completedTask.isSuccessful() && completedTask.getResult() != null ? new AndroidLocation(completedTask.getResult()) : null);
    }
}
