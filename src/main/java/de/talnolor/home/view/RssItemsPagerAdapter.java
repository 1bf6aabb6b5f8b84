/*
 * Shows each item of an RSS channel as a data-bound card whose click opens the item's link. The
 * channel is set through setFeed and may be null, which yields no pages. After changing it,
 * callers must notify the adapter, as RssFeedUpdater does. Right-to-left layouts map positions in
 * reverse.
 */
package de.talnolor.home.view;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafViewHomeModuleRssItemBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssItem;
import de.talnolor.ui.news.viewmodel.RssItemViewModel;
import de.talnolor.utils.ContextUtils;

class RssItemsPagerAdapter extends PagerAdapter {
    final HomeModuleRssView view;
    private RssChannel feed;
    private boolean isRightToLeft = false;

    public RssItemsPagerAdapter(HomeModuleRssView homeView) {
        super();
        view = homeView;
        isRightToLeft = ContextUtils.isRtlLayout(view.getContext());
    }

    public void setFeed(RssChannel rssChannel) {
        feed = rssChannel;
    }

    @Override
    public int getCount() {
        return feed != null ? feed.getItemCount() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.view.getContext()).inflate(R.layout.haf_view_home_module_rss_item, viewGroup, false);
        HafViewHomeModuleRssItemBinding binding = (HafViewHomeModuleRssItemBinding) DataBindingUtil.bind(view);

        // Example with 5 items in an RTL layout: page 0 shows item 4 and page 4 shows item 0.
        i = isRightToLeft ? getCount() - i - 1 : i;

        RssItem item = this.feed.getItem(i);
        RssItemViewModel model = new RssItemViewModel(this.view.getContext(), item);
        model.setHasFallbackIcon(false);
        binding.setModel(model);

        viewGroup.addView(view);
        String link = item.getLink();
        view.setOnClickListener(new RssItemClickListener(this, link));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged discard and rebuild
        // all pages, so a new feed replaces every old card.
        return POSITION_NONE;
    }
}
