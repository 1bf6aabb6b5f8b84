/*
 * Holds the take-me-there bar shown as a list row and connects it to the adapter's selection and
 * edit listeners once, at creation, with the tripplanner tag.
 */
package de.talnolor.ui.history.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

class TakeMeThereViewHolder extends RecyclerView.ViewHolder {
    TakeMeThereView takeMeThereView;
    final HistoryListAdapter adapter;


    TakeMeThereViewHolder(HistoryListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        takeMeThereView = itemView.findViewById(R.id.takemethere_bar);
        // The listeners are copied now, so later adapter setter calls do not reach this bar.
        // Afterwards it is only updated through refreshItems during binding.
        takeMeThereView.setListener(adapter.selectionListener,
                adapter.editListener,
                "tripplanner");
    }
}
