/*
 * Turns the sync service's result broadcast into calls on an RssCallback: each hook runs the base
 * hook and then forwards the outcome.
 */
package de.talnolor.data.rss;

import android.support.annotation.Nullable;

class RssChannelListReceiver extends RssSyncService.UpdateReceiver {
    final RssCallback callback;
    final RssChannelListTask owner;

    RssChannelListReceiver(RssChannelListTask owner, boolean unregisterAfterReceive, RssCallback callback) {
        super(unregisterAfterReceive);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // The broadcast carries only a status, so on success the channel list is read back from a
        // new RssStore.
        callback.onResult(new RssStore(owner.context).getChannels());
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        callback.onCancelled();
    }

    @Override
    public void onError(@Nullable String message) {
        super.onError(message);
        callback.onError(message);
    }
}
