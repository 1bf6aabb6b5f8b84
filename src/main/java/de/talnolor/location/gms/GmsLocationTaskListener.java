/*
 * Continues GmsLocationUpdateTask.start once the last-location lookup finishes, successfully or
 * not: it offers any cached fix to the task and subscribes to live updates when needed.
 */
package de.talnolor.location.gms;

import android.location.Location;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import de.talnolor.location2.AndroidLocation;

class GmsLocationTaskListener implements OnCompleteListener<Location> {

    final GmsLocationUpdateTask task;

    GmsLocationTaskListener(GmsLocationUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(@NonNull Task<Location> completedTask) {
        // Sharing the lock with start and stop means a lookup finishing after stop cannot register
        // updates that stop already removed.
        synchronized (task.cancelled) {
            if (task.cancelled.get()) return;

            // onLocation runs only for a non-null successful result; an accepted fix with zero
            // retries ends without a subscription.
            if (!completedTask.isSuccessful() || completedTask.getResult() == null || !task.onLocation(new AndroidLocation(completedTask.getResult())) || task.request.getRetries() > 0) {
                // request updates if no location is available yet, it is stale or the cache policy asks for retries
                task.provider.playServicesClient.requestLocationUpdates(task.locationRequest, task.locationCallback, null);
            }
        }
    }
}
