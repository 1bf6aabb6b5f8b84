package de.talnolor.ui.draganddrop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Custom {@link RecyclerView.ViewHolder} implementation that provides the
 * functionality to bind data to it's views.
 *
 * @see RecyclerView.ViewHolder
 */
public abstract class DragAndDropViewHolder extends RecyclerView.ViewHolder {

    final DragAndDropAdapter adapter;

    /**
     * The position passed to bind counts every section, so each subclass subtracts the sections
     * placed before its own.
     */
    public DragAndDropViewHolder(DragAndDropAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    /**
     * Binds the data for the given {@code position} to the ViewHolders View.
     *
     * @param position adapter position of the item
     */
    public abstract void bind(int position);
}
