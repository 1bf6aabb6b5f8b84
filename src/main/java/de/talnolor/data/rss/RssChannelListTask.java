/*
 * Starts RssSyncService to refresh the channel list. When a callback is given, it also registers a
 * one-shot receiver for the service's result broadcast.
 */
package de.talnolor.data.rss;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public class RssChannelListTask extends RssTask<List<RssChannel>> {
    final Context context;
    private final RssStore store;

    public RssChannelListTask(Context context) {
        this.context = context;
        store = new RssStore(context);
    }

    public boolean start() {
        // Starts a sync without a callback; execute ignores the input argument.
        return execute(null, null);
    }

    @Override
    public boolean execute(List<RssChannel> input, @Nullable RssCallback<List<RssChannel>> callback) {
        if (callback != null) {
            // The receiver is registered before the service starts, so a result broadcast cannot
            // arrive before anyone is listening.
            startReceiver(callback);
        }

        try {
            ComponentName componentName = context.startService(new Intent(context, RssSyncService.class));
            // startService returns null when the service cannot be found, and any thrown exception
            // also gives false.
            return componentName != null;
        } catch (Exception e) {
            return false;
        }
    }

    private void startReceiver(@NonNull RssCallback<List<RssChannel>> callback) {
        new RssChannelListReceiver(this, true, callback).register(context);
    }

    public List<RssChannel> getChannels() {
        return store.getChannels();
    }
}
