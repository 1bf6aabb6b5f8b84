/*
 * Cancel listener for the progress dialog shown while a NotificationLoader runs; dismissing the
 * dialog cancels that loader.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.notification.d.NotificationLoader;

class LoadCancelListener implements DialogInterface.OnCancelListener{
    final SubscriptionList list;
    /**
     * The loader this dialog belongs to; both callers create it, show the dialog, and then start
     * it.
     */
    private final NotificationLoader loader;

    LoadCancelListener(SubscriptionList list, NotificationLoader loader) {
        this.list = list;
        this.loader = loader;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        loader.cancel();
    }
}
