/*
 * Sync callback for the sync that handleMessage starts when channel management is on. Finish and
 * error both call notifyUi with an UPDATE_UI intent that, unlike SidUiUpdateListener's, has no sid
 * extra.
 */
package de.talnolor.notification.messaging;

import android.content.Intent;

import de.talnolor.notification.d.SyncCallback;

class UiUpdateListener implements SyncCallback {

    final PushMessageHandler handler;
    final PushMessage pushMessage;

    UiUpdateListener(PushMessageHandler pushMessageHandler, PushMessage message) {
        this.handler = pushMessageHandler;
        pushMessage = message;
    }

    @Override
    public void onStart() {
        // Nothing to do here.
    }

    @Override
    public void onFinish() {
        handler.notifyUi(pushMessage, new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
    }

    @Override
    public void onError(String msg) {
        // msg is not used, so notifyUi gets the same arguments as on success.
        handler.notifyUi(pushMessage, new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
    }
}
