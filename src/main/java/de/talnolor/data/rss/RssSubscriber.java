/*
 * Toggles a channel's push subscription on the server and then stores the channel locally. An
 * empty note means the channel is not subscribed: subscribing calls PushApi.addRssFeed and keeps
 * the returned id in the note, while unsubscribing removes the feed and empties the note.
 * Afterwards RssStore.writeChannel saves the channel, so the local pushId column follows the
 * server state. The result is null on success or a localized error message.
 */
package de.talnolor.data.rss;

import android.content.Context;

import de.talnolor.app.CodedException;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.common.R;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.PushApi;
import de.talnolor.net.UrlRequest;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.utils.ErrorMessages;

import org.json.JSONException;

public class RssSubscriber
{
    /**
     * Subscribes / Unsubscribes a channel
     *
     * @return an error message, or null on success
     */
    public static String subscribe(RssChannel channel, Context context, boolean isAutoDisplay)
    {
        // getNote must not be null; an empty note selects subscribe, anything else selects
        // unsubscribe.
        boolean subscribe = (channel.getNote().length() == 0);

        // subscribe/unsubscribe
        HttpClient verbindung = HttpClientFactory.create(context);
        // Both connect and read time out after 5000 ms.
        verbindung.setConnectTimeout(5000);
        verbindung.setReadTimeout(5000);

        try
        {
            if (subscribe)
            {
                String pushId = PushRegistrationHandler.getInstance().getRegistrationId(context);
                // Language placeholders in the channel url are replaced before it is sent to the
                // server.
                String url = UrlRequest.replaceLanguagePlaceholders(context, channel.getUrl());
                channel.setNote(PushApi.addRssFeed(context, verbindung, pushId, url, isAutoDisplay));

            }
            else
            {
                String id = PushRegistrationHandler.getInstance().getUserId(context);
                PushApi.removeRssFeed(context, verbindung, id, channel.getNote());
                // The note must be emptied before writeChannel so the stored pushId is empty,
                // which RssStore.hasSubscribedPushChannel treats as not subscribed.
                channel.setNote(""); // wichtig vor writeChannel..
            }
        }
        catch (CodedException | TalnolorNetworkException | JSONException ex)
        {
            // On a network or server error the method returns before the store is touched, and the
            // channel's note keeps its previous value.
            return ErrorMessages.forException(context, ex);
        }

        String errorMessage = null;
        try
        {
            new RssStore(context).writeChannel(channel);
        }
        catch (Exception ex)
        {
            // A local storage failure is reported with the channel title, even though the
            // server-side change has already been made.
            errorMessage = context.getString(R.string.haf_error_rss_store_error, channel.getTitle());
        }

        return errorMessage;
    }
}
