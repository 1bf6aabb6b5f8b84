package de.talnolor.ui.notification.push;

import android.widget.Toast;

import de.talnolor.fragments.TalnolorFragment;

/**
 * Shows the text as a short toast in the owner's context. Posted from PushCenterFragment, it first
 * ends loading, so the refresh entry is enabled again after a failure; posted from showError of a
 * BaseNotificationFragment, it only shows the toast.
 */
class ShowErrorRunnable implements Runnable {
    final TalnolorFragment owner;
    final String message;

    ShowErrorRunnable(PushCenterFragment owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    ShowErrorRunnable(BaseNotificationFragment owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner instanceof PushCenterFragment) {
            ((PushCenterFragment) owner).setLoading(false);
        }
        Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
