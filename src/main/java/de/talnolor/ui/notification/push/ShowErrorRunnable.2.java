package de.talnolor.ui.notification.push;

import android.widget.Toast;

/**
 * Shows the text as a short toast in the owner's context. It is posted from showError.
 */
class ShowErrorRunnable implements Runnable {
    final BaseNotificationFragment owner;
    final String message;

    ShowErrorRunnable(BaseNotificationFragment owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
