/*
 * Bound to one RSS item's line badge; a tap opens that item's link through the owning
 * OperatingSituationView's openUrl.
 */
package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.data.rss.RssItem;

class RssItemClickListener implements View.OnClickListener {

	final RssLineAdapter adapter;
	final RssItem item;

	RssItemClickListener(RssLineAdapter adapter, RssItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.owner.openUrl(item.getLink());
	}
}
