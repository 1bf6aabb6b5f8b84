package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

/**
 * Same layout as HeaderHolder. A separate class lets onBindViewHolder tell the two headers apart
 * by instanceof.
 */
class TomorrowHeaderHolder extends RecyclerView.ViewHolder {

    final CalendarEntriesAdapter outer;
    TextView headerText;

    public TomorrowHeaderHolder(CalendarEntriesAdapter outer, View itemView) {
        super(itemView);

        this.outer = outer;
        headerText = (TextView) itemView.findViewById(R.id.text_header);

    }
}
