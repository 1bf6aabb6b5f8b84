/*
 * Adapter that lists the items of one RSS channel, each shown by a NewsItemSummaryView built the
 * first time it is requested.
 */
package de.talnolor.ui.news.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssItem;
import de.talnolor.ui.news.view.NewsItemSummaryView;

public class NewsItemAdapter extends BaseNewsAdapter<RssChannel> {

    private final Context context;

    public NewsItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is the channel's item count; null data gives an empty list.
        return data == null ? 0 : data.getItemCount();
    }

    @NonNull
    @Override
    protected View createView(int position) {
        // position comes from getView and stays below the item count at the last reset.
        RssItem item = data.getItem(position);
        NewsItemSummaryView view = new NewsItemSummaryView(context);
        view.setItem(item);
        return view;
    }

}
