/*
 * Completion callback for AbstractNewsFeed.load that updates the feed and forwards the outcome to
 * the optional listener. Each path clears the loading flag; only error and result notify the
 * listener.
 */
package de.talnolor.ui.news.viewmodel;

import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.rss.RssCallback;

class FeedLoadCallback implements RssCallback {
	final AbstractNewsFeed feed;
	final ChangeCallback listener;

	FeedLoadCallback(AbstractNewsFeed feed, ChangeCallback listener) {
		this.feed = feed;
		this.listener = listener;
	}

	@Override
	public void onError(String errorMessage) {
		// Shows the message as a toast, which is skipped when it is null.
		Actions.getInstance().showErrorMessage(errorMessage);
		feed.setLoading(false);
		if (listener != null) {
			listener.onError(new RequestErrorInfo(errorMessage));
		}
	}

	@Override
	public void onCancelled() {
		// The listener is not told about a cancellation.
		feed.setLoading(false);
	}

	@Override
	public void onResult(Object result) {
		// Data is set before loading is cleared, so the empty-result property refreshed by
		// setLoading already sees the new row count.
		feed.adapter.setData(result);
		feed.setLoading(false);
		if (listener != null) {
			listener.onSuccess();
		}
	}
}
