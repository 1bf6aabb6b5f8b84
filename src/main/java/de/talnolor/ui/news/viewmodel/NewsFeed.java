package de.talnolor.ui.news.viewmodel;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelTask;
import de.talnolor.ui.news.adapter.NewsItemAdapter;

/**
 * The items of one news channel. The channel is handed to the adapter at once, so its stored items
 * show before load fetches the current ones.
 */
public class NewsFeed extends AbstractNewsFeed<RssChannel> {

    public NewsFeed(NewsItemAdapter adapter, RssChannelTask source, RssChannel channel) {
        super(adapter, source);
        adapter.setData(channel);
    }
}
