/*
 * Applies the current traffic mode on the main thread: -1 unregisters the traffic source from the
 * screen, and any other value registers it and removes it as an overlay.
 */
package de.talnolor.maps.reachability;

class TrafficRefreshTask implements Runnable {
    final TrafficListener listener;

    TrafficRefreshTask(TrafficListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.selectionManager.getTrafficMode() == -1) {
            listener.owner.screen.removeMapListener(listener.owner);
        } else {
            listener.owner.screen.addMapListener(listener.owner);
            listener.owner.screen.removeOverlay(listener.owner);
        }
    }
}
