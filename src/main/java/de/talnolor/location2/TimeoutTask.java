/*
 * Ends a tracker when its timeout expires: an unfinished tracker is removed and its listener
 * reset. It is then marked finished, so later fixes and errors are no longer delivered.
 */
package de.talnolor.location2;

class TimeoutTask implements Runnable {

    final LocationTracker tracker;

    TimeoutTask(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        synchronized (tracker) {
            if (!tracker.finished) {
                tracker.service.removeLocationTracker(tracker.request);
                tracker.request.getCallback().onReset();
            }
            tracker.finished = true;
        }
    }

}
