/*
 * Keeps the drawer provider's push message status up to date while a view is attached. On attach
 * it refreshes once and registers for local UPDATE_UI broadcasts, on detach it unregisters, and
 * each broadcast posts a PushStatusUpdate to the main thread.
 */
package de.talnolor.app.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

class PushStatusReceiver extends BroadcastReceiver implements View.OnAttachStateChangeListener {

        final TalnolorDrawerProvider provider;

        PushStatusReceiver(TalnolorDrawerProvider entry) {
            provider = entry;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            // update the push status on the main thread
            final Handler handler = new Handler(Looper.getMainLooper());
            // Posting hands the update to the main looper, where the drawer's views can be
            // changed.
            handler.post(new PushStatusUpdate(this, context));
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // Refreshes right away, because broadcasts sent while the view was detached were not
            // received.
            provider.updatePushMessageStatus(v.getContext());

            LocalBroadcastManager.getInstance(v.getContext()).registerReceiver(this, new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI"));
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            LocalBroadcastManager.getInstance(v.getContext()).unregisterReceiver(this);
        }
    }
