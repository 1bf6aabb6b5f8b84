package de.talnolor.ui.notification.push;

import android.widget.Toast;

/**
 * Ends loading before showing the message, so the refresh entry is enabled again after a failure.
 */
class ShowErrorRunnable implements Runnable {
    final PushCenterFragment owner;
    final String message;

    ShowErrorRunnable(PushCenterFragment owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.setLoading(false);
        Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
