/*
 * Refreshes a single channel. execute starts a new thread that runs loadChannel. loadChannel
 * downloads and parses the feed through the static fetchChannel, saves the result and reports
 * exactly one callback outcome. fetchChannel is also used directly by RssSyncService for each
 * channel in the list.
 */
package de.talnolor.data.rss;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.common.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.UrlRequest;
import de.talnolor.utils.ErrorMessages;

public class RssChannelTask extends RssTask<RssChannel> {
    private final RssStore store;
    private final Context context;

    public RssChannelTask(Context context) {
        this.context = context;
        this.store = new RssStore(context);
    }

    /**
     * Language placeholders are replaced only for the request, so the new channel keeps the
     * unreplaced URL. It also starts with the old title, so a feed without a title tag still
     * passes parseFeed's title check when the old title is non-empty.
     */
    public static RssChannel fetchChannel(Context context, RssChannel channel, HttpClient httpClient) throws Exception {
        String url = UrlRequest.replaceLanguagePlaceholders(context, channel.getUrl());
        byte[] bytes = httpClient.fetchWithMethod(url, null, TalnolorDataTypes.HttpMethod.GET);

        RssChannel result = new RssChannel(channel.getTitle(), channel.getUrl(), channel.getId());
        result.parseFeed(bytes);

        // Merge data from old version of the RssChannel, like unread status of items
        result.mergeFrom(channel);

        return result;
    }

    @Override
    public boolean execute(RssChannel input, @NonNull RssCallback<RssChannel> callback) {
        new Thread(new RssChannelLoadRunnable(this, input, callback)).start();
        return true;
    }

    final void loadChannel(@NonNull RssChannel input, @NonNull RssCallback<RssChannel> callback) {
        HttpClient httpClient = HttpClientFactory.create(context);
        RssChannel result = input;
        boolean failed = false;
        String errorMessage = null;
        try {
            result = fetchChannel(context, input, httpClient);
        } catch (TalnolorNetworkException e) {
            e.setMessage(input.getId() + ": " + e.getErrorMessage());
            errorMessage = ErrorMessages.getErrorMessage(context, e);
            result = input;
            failed = true;
        } catch (OutOfMemoryError e) {
            // Running out of memory is reported with its own message, naming the channel title.
            errorMessage = context.getString(R.string.haf_error_rss_load_out_of_memory_error, input.getTitle());
            result = input;
        } catch (Exception e) {
            errorMessage = context.getString(R.string.haf_error_rss_load_error, input.getTitle());
            result = input;
            failed = true;
        }

        // After these steps, result is the fetched channel on success and the unchanged input
        // after any caught failure.
        if (!failed) {
            input = result;
        }
        result = input;

        if (errorMessage != null) {
            callback.onError(errorMessage);
        } else {
            try {
                // A channel counts as updated while it has unread items.
                result.setUpdated(result.getUnreadCount() > 0);
                store.saveChannel(result);
            } catch (Exception e) {
                // When saving fails, the items are dropped and only the error is reported.
                result.clearItems();
                callback.onError(context.getString(R.string.haf_error_rss_store_error, result.getTitle()));
                return;
            }

            callback.onResult(result);
        }
    }
}
