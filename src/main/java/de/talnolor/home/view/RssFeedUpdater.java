/*
 * Installs a new RSS channel on the module when it differs by reference from the current one. It
 * stores the channel, refreshes the pager adapter and the caption, and in right-to-left layouts
 * jumps to the last page, which is where RssItemsPagerAdapter places the first item.
 */
package de.talnolor.home.view;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.utils.ContextUtils;

class RssFeedUpdater implements Runnable {
    final HomeModuleRssView view;
    final RssChannel feed;

    RssFeedUpdater(HomeModuleRssView view, RssChannel feed) {
        this.view = view;
        this.feed = feed;
    }

    @Override
    public void run() {
        if (feed != view.channel) {
            view.channel = feed;
            view.pagerAdapter.setFeed(feed);
            view.pagerAdapter.notifyDataSetChanged();
            view.updateCaption();
            if (ContextUtils.isRtlLayout(view.getContext())) {
                view.viewPager.setCurrentItem(view.pagerAdapter.getCount() - 1);
            }
        }
    }
}
