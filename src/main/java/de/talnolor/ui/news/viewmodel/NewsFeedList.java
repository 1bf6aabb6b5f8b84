package de.talnolor.ui.news.viewmodel;

import java.util.List;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelListTask;
import de.talnolor.ui.news.adapter.NewsFeedAdapter;

/**
 * The list of news channels available to the user.
 */
public class NewsFeedList extends AbstractNewsFeed<List<RssChannel>> {

    public NewsFeedList(NewsFeedAdapter adapter, RssChannelListTask source) {
        super(adapter, source);
    }
}
