/*
 * Waits one second on the thread that runs it, and posts a PreviewScreenTask to the main thread
 * only if owner.viewCreated is still true; an interrupt only cuts the wait short.
 */
package de.talnolor.location.info;

class PreviewDelayTask implements Runnable {
    final LocationInfoFragment owner;

    PreviewDelayTask(LocationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // ignore
        }
        if (!owner.viewCreated) {
            return;
        }

        owner.postOnMainThread(new PreviewScreenTask(this));
    }
}
