/*
 * Row holder for the today header of the calendar list; CalendarEntriesAdapter fills its text with
 * today's date when binding.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

class HeaderHolder extends RecyclerView.ViewHolder {

    final CalendarEntriesAdapter outer;
    TextView headerText;

    public HeaderHolder(CalendarEntriesAdapter outer, View itemView) {
        super(itemView);

        this.outer = outer;
        headerText = (TextView) itemView.findViewById(R.id.text_header);

    }
}
