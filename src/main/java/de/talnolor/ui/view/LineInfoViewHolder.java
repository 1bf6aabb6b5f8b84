/*
 * Holds the line-name and line-info text views of one ConstructionsAdapter row, looked up once
 * from the row view so that binding needs no repeated findViewById calls.
 */
package de.talnolor.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

class LineInfoViewHolder extends RecyclerView.ViewHolder {

	final ConstructionsAdapter owner;

	TextView lineNameView;
	TextView lineInfoView;

	LineInfoViewHolder(ConstructionsAdapter owner, View view) {
		super(view);
		this.owner = owner;

		this.lineNameView = (TextView) view.findViewById(R.id.text_line_view_line_name);
		this.lineInfoView = (TextView) view.findViewById(R.id.text_line_view_line_info);
	}
}
