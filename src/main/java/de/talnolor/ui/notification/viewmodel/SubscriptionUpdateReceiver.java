/*
 * Receiver registered by SubscriptionList.startListenForUpdates. A broadcast with a sid extra
 * updates that channel's item or resyncs an RSS subscription. A broadcast without one runs a full
 * update without the spinner.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.data.ConnectionOptions;

class SubscriptionUpdateReceiver extends BroadcastReceiver {
    final SubscriptionList list;
    SubscriptionUpdateReceiver(SubscriptionList list) {
        this.list = list;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String sid = intent.getStringExtra("sid");
        if (sid != null) {
            handleSid(sid);
        } else {
            list.update(false);
        }
    }

    private void handleSid(String sid) {
        ConnectionOptions channel = list.store.getChannel(sid);
        if (channel != null) {
            // The value picks the group. For example, a channel with value 4 updates
            // regionPushGroup, and any value outside 1 to 4 changes nothing.
            if (channel.getMinChangeMinutes() == 2) {
                list.singlePushGroup.updateItem(channel);
            } else if (channel.getMinChangeMinutes() == 3) {
                list.intervalPushGroup.updateItem(channel);
            } else if (channel.getMinChangeMinutes() == 4) {
                list.regionPushGroup.updateItem(channel);
            } else if (channel.getMinChangeMinutes() == 1) {
                list.journeyPushGroup.updateItem(channel);
            }
        } else {
            // No connection channel has this sid, so it is treated as an RSS subscription if the
            // store knows it.
            if (list.store.isChannelSubscribed(sid)) {
                list.syncRssAbo(sid);
            }
        }
    }
}
