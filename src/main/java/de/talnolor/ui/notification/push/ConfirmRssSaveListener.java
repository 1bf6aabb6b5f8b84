/*
 * On confirmation, removes an RSS channel's push feed on the server, clears the channel's note,
 * saves the channel locally and broadcasts a UI update action. The note is the value sent to the
 * server to name the feed, and only a non-empty note starts the removal.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.data.rss.RssStore;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.PushApi;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.utils.TrackingUtils;

class ConfirmRssSaveListener implements DialogInterface.OnClickListener
{
    final ConfirmRssSaveDialog dialog;

    ConfirmRssSaveListener(ConfirmRssSaveDialog confirmRssSaveDialog)
    {
        super();
        this.dialog = confirmRssSaveDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        // Without a note the click does nothing, so a repeated confirm after the note was cleared
        // has no effect.
        if (this.dialog.channel.getNote().length() > 0)
        {
            HttpClient httpClient = HttpClientFactory.create(this.dialog.fragment.getContext());

            try
            {
                // Tracking is recorded before the server call, so it is sent even if the removal
                // then fails.
                TrackingUtils.trackNewsAlarm(4);
                PushApi.removeRssFeed(this.dialog.fragment.getContext(), httpClient, PushRegistrationHandler.getInstance().getUserId(this.dialog.fragment.getContext()),
                        this.dialog.channel.getNote());
                // The note is cleared only after removeRssFeed returns. If that call throws, the
                // channel keeps its note and is not saved.
                this.dialog.channel.setNote("");
                RssStore rssStore = new RssStore(this.dialog.fragment.getContext());
                rssStore.saveChannel(this.dialog.channel);
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(
                        this.dialog.fragment.getContext());
                broadcastManager.sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
            }
            catch (Exception e)
            {
                // failures are silently ignored
            }
        }
    }
}
