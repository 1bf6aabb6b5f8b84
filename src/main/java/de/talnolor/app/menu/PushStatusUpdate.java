/*
 * Runnable posted by PushStatusReceiver. It refreshes the push message status of the receiver's
 * drawer provider, using the context captured when the broadcast arrived.
 */
package de.talnolor.app.menu;

import android.content.Context;

class PushStatusUpdate implements Runnable {

        final PushStatusReceiver receiver;
        final Context context;

        PushStatusUpdate(PushStatusReceiver pushStatusReceiver, Context context) {
            receiver = pushStatusReceiver;
            this.context = context;
        }

        @Override
        public void run() {
            receiver.provider.updatePushMessageStatus(context);
        }
    }
