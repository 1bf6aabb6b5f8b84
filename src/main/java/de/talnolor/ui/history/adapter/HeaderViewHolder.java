/*
 * Holds the text view of a section header row and fills it from the header item's string resource.
 */
package de.talnolor.ui.history.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.history.viewmodel.HeaderResItem;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;

    HeaderViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.text);
    }

    void bind(HeaderResItem item) {
        // A resource of 0 means no title. The text is cleared so that a recycled header does not
        // keep the previous section's title.
        if (item.getTitleRes() != 0) {
            titleView.setText(item.getTitleRes());
        } else {
            titleView.setText(null);
        }
    }
}
