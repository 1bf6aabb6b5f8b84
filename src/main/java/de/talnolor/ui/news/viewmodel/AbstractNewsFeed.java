/*
 * Observable base for a news list that pairs an adapter with an RSS task. load marks the feed as
 * loading, runs the task on the adapter's current data, and a FeedLoadCallback writes the result
 * back into the adapter and clears the flag. The loading flag drives both the loading and the
 * empty-result properties.
 */
package de.talnolor.ui.news.viewmodel;

import android.databinding.BaseObservable;
import android.support.annotation.Nullable;

import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.rss.RssTask;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.news.adapter.BaseNewsAdapter;

public abstract class AbstractNewsFeed<T> extends BaseObservable {

	final BaseNewsAdapter<T> adapter;
	private boolean loading;
	private final RssTask<T> source;

	protected AbstractNewsFeed(BaseNewsAdapter<T> adapter, RssTask<T> source) {
		this.adapter = adapter;
		this.source = source;
	}

	public boolean isEmptyResult() {
		// Only reports empty once loading has finished, so a list with zero rows that is still
		// loading shows no empty state.
		return !loading && getNewsFeedAdapter().getCount() == 0;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		// refresh the bound properties
		notifyPropertyChanged(45);
		notifyPropertyChanged(26);
	}

	public CustomListAdapter getNewsFeedAdapter() {
		return adapter;
	}

	public void load() {
		load(null);
	}

	/**
	 * The listener may be null; FeedLoadCallback checks it before each notification.
	 */
	public void load(@Nullable ChangeCallback listener) {
		setLoading(true);
		source.execute(adapter.getData(), new FeedLoadCallback(this, listener));
	}

}
