/*
 * Custom layout that inflates the news item summary layout as its only child and binds it to the
 * shared Actions instance. setItem wraps an RSS item in a fresh RssItemViewModel for the binding,
 * so initView must have run first, which every constructor ensures.
 */
package de.talnolor.ui.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.databinding.HafViewNewsItemSummaryBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.rss.RssItem;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.RssItemViewModel;

public class NewsItemSummaryView extends LinearLayout {

	private HafViewNewsItemSummaryBinding binding;

	public NewsItemSummaryView(Context context) {
		super(context);
		initView();
	}

	public NewsItemSummaryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public NewsItemSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Needs Actions.createInstance to have run already, since getInstance throws otherwise.
	 */
	private void initView() {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_news_item_summary, this, false);
		addView(v);
		binding = HafViewNewsItemSummaryBinding.bind(v);
		binding.setActions(Actions.getInstance());
	}

	public void setItem(RssItem item) {
		// RssItemViewModel rejects a null item with IllegalArgumentException.
		binding.setModel(new RssItemViewModel(getContext(), item));
	}
}
