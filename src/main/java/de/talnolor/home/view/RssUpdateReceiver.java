/*
 * Receives sync-service results for the RSS module and ends its progress on every outcome. An
 * error message is shown only when no items are displayed. On success, the channel for the
 * module's feed URL is read from RssStore and shown.
 */
package de.talnolor.home.view;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssStore;
import de.talnolor.data.rss.RssSyncService;

class RssUpdateReceiver extends RssSyncService.UpdateReceiver {
    final HomeModuleRssView view;

    RssUpdateReceiver(HomeModuleRssView view) {
        this.view = view;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        view.hideProgress();
    }

    @Override
    public void onError(String str) {
        super.onError(str);
        view.hideProgress();
        if (view.pagerAdapter.getCount() == 0) {
            view.setErrorMessage(str);
        }
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        view.hideProgress();
        RssChannel feed = null;
        try {
            feed = new RssStore(view.getContext()).getChannel(view.feedUrl);
        } catch (Exception e) {
        }

        // If reading throws or returns null, the items already shown stay as they are.
        if (feed != null) {
            view.showFeed(feed);
        }
    }
}
