/*
 * Reacts to the outcome of a feed sync for its fragment: success unhides the feed, reloads it and
 * refreshes the feed view, while cancellation or an error hides the feed and refreshes the view.
 */
package de.talnolor.ui.view;

import de.talnolor.data.rss.RssSyncService;

class RssSyncReceiver extends RssSyncService.UpdateReceiver {
    final RssFeedFragment outerView;

    RssSyncReceiver(RssFeedFragment fragment) {
        outerView = fragment;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        outerView.feedHidden = false;
        // The feed is loaded before updateFeedView runs.
        outerView.loadFeed();
        outerView.updateFeedView();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        outerView.feedHidden = true;
        outerView.updateFeedView();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        outerView.feedHidden = true;
        outerView.updateFeedView();
    }
}
