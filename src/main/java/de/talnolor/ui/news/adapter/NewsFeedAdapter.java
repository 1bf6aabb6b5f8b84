/*
 * Adapter that lists RSS channels, one NewsFeedView per channel. The count comes from the size of
 * the channel list.
 */
package de.talnolor.ui.news.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.ui.news.view.NewsFeedView;

import java.util.List;

public class NewsFeedAdapter extends BaseNewsAdapter<List<RssChannel>> {

    private final Context context;

    public NewsFeedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Null data gives 0, so a reset before any data arrives creates an empty cache array.
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    protected View createView(int position) {
        // Reached only through getView, after data has been set.
        RssChannel channel = data.get(position);

        NewsFeedView view = new NewsFeedView(context);
        view.setRssChannel(channel);

        return view;
    }

}
