/*
 * Update receiver that, after a successful sync, picks one item to display automatically. It scans
 * the stored channels in order, skipping those without auto update, and hands the first unvisited
 * item to the callback; if none is found, the callback gets null.
 */
package de.talnolor.ui.news.viewmodel;

import de.talnolor.app.AppHost;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssStore;
import de.talnolor.data.rss.RssSyncService.UpdateReceiver;

final class AutoDisplayReceiver extends UpdateReceiver {

	final AppHost app;
	final ItemCallback callback;

	AutoDisplayReceiver(boolean showNotification, AppHost app, ItemCallback itemCallback) {
		super(showNotification);
		this.app = app;
		callback = itemCallback;
	}

	@Override
	public void onSuccess() {
		super.onSuccess();
		// hand the first unvisited item of an auto-update channel to the callback, or null if there is none
		RssStore store = new RssStore(app.getContext());
		// Ensures the callback fires exactly once: for example, with channel A not auto-updating
		// and channel B having items [visited, unvisited], B's second item is delivered and the
		// scan stops.
		boolean itemShown = false;
		for (RssChannel channel : store.getChannels()) {
			if (itemShown) {
				break;
			}
			if (!channel.isAutoUpdate()) {
				continue;
			}
			for (int i = 0; !itemShown && i < channel.getItemCount(); i++) {
				if (!channel.getItem(i).isVisited()) {
					itemShown = true;
					callback.onItem(channel.getItem(i));
				}
			}
		}
		if (!itemShown) {
			callback.onItem(null);
		}
	}
}
