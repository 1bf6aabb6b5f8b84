/*
 * Runs on the main thread for MapNotification.hide(); after dismiss() the container is null and
 * nothing happens.
 */
package de.talnolor.maps.view;

class HideNotificationRunnable implements Runnable {
    final MapNotification owner;

    HideNotificationRunnable(MapNotification owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.container != null) {
            owner.container.removeView(
                    owner.notificationView);
        }
    }
}
