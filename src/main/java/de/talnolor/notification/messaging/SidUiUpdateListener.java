/*
 * Sync callback for a single-subscription sync. It calls PushMessageHandler.notifyUi on finish and
 * on error alike, so a failed sync still leads to a notification. The UPDATE_UI intent it builds
 * carries the subscription id as the sid extra.
 */
package de.talnolor.notification.messaging;

import android.content.Intent;

import de.talnolor.notification.d.SyncCallback;

class SidUiUpdateListener implements SyncCallback {

    final PushMessageHandler handler;
    final PushMessage pushMessage;

    SidUiUpdateListener(PushMessageHandler pushMessageHandler, PushMessage message) {
        this.handler = pushMessageHandler;
        pushMessage = message;
    }

    @Override
    public void onStart() {
        // Nothing to do here.
    }

    @Override
    public void onFinish() {
        handler.notifyUi(pushMessage, new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI")
                .putExtra("sid", pushMessage.getSubscriptionId()));
    }

    @Override
    public void onError(String msg) {
        // The error text is not used; the call is the same as in onFinish.
        handler.notifyUi(pushMessage, new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI")
                .putExtra("sid", pushMessage.getSubscriptionId()));
    }
}
