/*
 * Holds the single TextView of one icon cell, plus a reference back to the adapter that created
 * it.
 */
package de.talnolor.ui.takemethere.edit;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

class IconViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    final IconAdapter adapter;

    IconViewHolder(IconAdapter adapter, TextView itemview) {
        super(itemview);
        this.adapter = adapter;
        titleView = itemview;
    }
}
