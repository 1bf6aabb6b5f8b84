/*
 * Follows the sync that SubscriptionList.togglePause starts. The new paused state is written to
 * the store only after the sync finishes; error and cancel leave the store unchanged.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.net.HttpClient;
import de.talnolor.notification.d.SyncCallback;

class PauseDialogCallbacks implements DialogInterface.OnCancelListener, SyncCallback {
    /**
     * Target paused state, which is the opposite of the stored state at the moment the toggle
     * began.
     */
    private final boolean paused;
    private final HttpClient session;
    final SubscriptionList list;

    PauseDialogCallbacks(SubscriptionList list, HttpClient session, boolean paused) {
        this.list = list;
        this.paused = paused;
        this.session = session;
    }

    @Override
    public void onStart() {
        list.view.showSyncProgress(this);
    }

    @Override
    public void onError(String message) {
        list.view.hideProgress();
        list.view.showError(message);
        // The store still holds the old state, so these bindings are re-notified to show it again.
        list.notifyPropertyChanged(8);
        list.notifyPropertyChanged(7);
    }

    @Override
    public void onFinish() {
        list.view.hideProgress();
        list.store.setPushPaused(paused);
        list.notifyPropertyChanged(8);
        list.notifyPropertyChanged(7);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (session != null) {
            session.cancel();
        }
        list.view.hideProgress();
    }
}
