/*
 * Row holder for the calendar list's empty-list message; it only looks up the text view, and
 * CalendarEntriesAdapter sets the text when binding.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

class EmptyListHolder extends RecyclerView.ViewHolder {

    final CalendarEntriesAdapter outer;
    TextView emptyText;

    public EmptyListHolder(CalendarEntriesAdapter outer, View itemView) {
        super(itemView);

        this.outer = outer;
        emptyText = (TextView) itemView.findViewById(R.id.text_calendar_list_empty);


    }
}
