/*
 * Holds the empty-list row and shows a title string resource in it.
 */
package de.talnolor.ui.history.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.data.history.viewmodel.TitleResItem;

class TitleViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    
    TitleViewHolder(View itemView) {
        super(itemView);
        
        // The cast requires the root of the empty-list layout to be a TextView.
        titleView = (TextView) itemView;
    }
    
    void bind(TitleResItem item) {
        titleView.setText(item.getTitleRes());
    }
}
