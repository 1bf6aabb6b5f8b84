/*
 * Follows a remote unsubscribe started by SubscriptionList.deletePushAbo. It shows a cancellable
 * sync dialog, reloads the list on finish, shows the message on error, and aborts the HTTP session
 * on cancel.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.net.HttpClient;
import de.talnolor.notification.d.SyncCallback;

class DeletePushAboCallbacks implements DialogInterface.OnCancelListener, SyncCallback {
    private final HttpClient session;
    final SubscriptionList list;

    DeletePushAboCallbacks(SubscriptionList list, HttpClient session) {
        this.list = list;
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

        // The list is not reloaded on error, so these bindings are re-notified to read the current
        // state again.
        list.notifyPropertyChanged(86);
        list.notifyPropertyChanged(40);
        list.notifyPropertyChanged(77);
        list.notifyPropertyChanged(41);
        list.notifyPropertyChanged(32);
    }

    @Override
    public void onFinish() {
        list.view.hideProgress();
        list.update(false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (session != null) {
            session.cancel();
        }
        list.view.hideProgress();
    }
}
