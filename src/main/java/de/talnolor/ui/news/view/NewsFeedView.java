/*
 * Custom layout that inflates the news feed layout as its only child, binds it to the shared
 * Actions instance, and wraps a channel in a view model when one is set. Every constructor runs
 * initView, so the binding exists before setRssChannel is called.
 */
package de.talnolor.ui.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.databinding.HafViewNewsFeedBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.RssChannelViewModel;

public class NewsFeedView extends LinearLayout {

	private HafViewNewsFeedBinding binding;

	public NewsFeedView(Context context) {
		super(context);
		initView();
	}

	public NewsFeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public NewsFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void initView() {
		// Inflated with attachToRoot false and then added by hand, so the inflated root gets this
		// layout's params and is the view the binding is created on.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_news_feed, this, false);
		addView(v);
		binding = HafViewNewsFeedBinding.bind(v);
		binding.setActions(Actions.getInstance());
	}

	public void setRssChannel(RssChannel channel) {
		// A new view model is built on each call, replacing whatever the binding showed before.
		binding.setModel(new RssChannelViewModel(getContext(), channel));
	}
}
