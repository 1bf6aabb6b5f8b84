/*
 * Caches the line-name text view of one RssLineAdapter row, found once at construction, so that
 * RssLineAdapter can set its text, tint and click listener.
 */
package de.talnolor.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

class LineNameViewHolder extends RecyclerView.ViewHolder {

	final RssLineAdapter owner;

	TextView lineNameView;

	LineNameViewHolder(RssLineAdapter owner, View view) {
		super(view);
		this.owner = owner;

		this.lineNameView = (TextView) view.findViewById(R.id.text_line_view_line_name);
	}
}
