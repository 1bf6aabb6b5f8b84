/*
 * Adapts the RSS channel held in OperatingSituationView.feed into line badges. It reads the feed
 * on every count and bind and keeps no copy of its own, so it must be notified after the feed
 * changes.
 */
package de.talnolor.ui.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.rss.RssItem;

class RssLineAdapter extends RecyclerView.Adapter {

	final OperatingSituationView owner;

	RssLineAdapter(OperatingSituationView rssView) {
		this.owner = rssView;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindLineViewHolder((LineNameViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createLineViewHolder(parent, viewType);
	}

	public LineNameViewHolder createLineViewHolder(ViewGroup parent, int viewType) {
		View lineView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.haf_view_rss_line, parent, false);
		return new LineNameViewHolder(this, lineView);
	}

	public void bindLineViewHolder(LineNameViewHolder lineHolder, int position) {
		RssItem item = null;
		// A missing feed or a null item leaves the recycled row unchanged.
		if (owner.feed != null) {
			item = owner.feed.getItem(position);
		}
		if (item != null) {
			lineHolder.lineNameView.setText(item.getLineName());

			// The colour string goes to Color.parseColor; a malformed value throws, and the badge
			// keeps its current tint.
			if (!TextUtils.isEmpty(item.getLineColor())) {
				try {
					int color = Color.parseColor(item.getLineColor());
					ViewCompat.setBackgroundTintList(lineHolder.lineNameView, ColorStateList.valueOf(color));
				} catch (IllegalArgumentException ex) {
					// wrong color format.
				}
			}


			// A fresh listener on each bind ties the badge to the item at this position.
			lineHolder.lineNameView.setOnClickListener(new RssItemClickListener(this, item));
		}
	}

	@Override
	public int getItemCount() {
		// Without a feed the list shows nothing.
		if (owner.feed != null) {
			return owner.feed.getItemCount();
		} else {
			return 0;
		}
	}
}
