/*
 * Runs on the main thread for MapNotification.show(): sets the text, announces it for
 * accessibility and ensures the view sits in the container.
 */
package de.talnolor.maps.view;

import android.view.ViewGroup;

class ShowNotificationRunnable implements Runnable {
    final MapNotification owner;
    final CharSequence sequence;

    ShowNotificationRunnable(MapNotification owner, CharSequence text) {
        this.owner = owner;
        this.sequence = text;
    }

    @Override
    public void run() {
        if (owner.notificationView != null && owner.container != null) {
            owner.notificationView.setText(sequence);
            owner.container.announceForAccessibility(sequence);

            // Adding a view that already has a parent throws, so it leaves any other parent first;
            // if it is already in the container only the text changes.
            if (owner.notificationView.getParent() != owner.container) {
                if (owner.notificationView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) owner.notificationView.getParent()).removeView(owner.notificationView);
                }
                owner.container.addView(owner.notificationView);
            }
        }
    }
}
