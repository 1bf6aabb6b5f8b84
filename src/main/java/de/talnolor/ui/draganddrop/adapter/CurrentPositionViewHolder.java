/*
 * Binds the single current-position row, which the adapter places at position 0 whenever it has a
 * provider. Each bind reads the provider's location into the view's drag tag and label and
 * attaches a fresh click listener.
 */
package de.talnolor.ui.draganddrop.adapter;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.draganddrop.view.DragAndDropCurrentPositionItemView;

/**
 * {@link DragAndDropViewHolder} to display the current position with a
 * {@link DragAndDropCurrentPositionItemView}.
 *
 * @see DragAndDropViewHolder
 * @see CurrentPositionClickListener
 */
class CurrentPositionViewHolder extends DragAndDropViewHolder {

    final DragAndDropAdapter adapter;

    DragAndDropCurrentPositionItemView currentPositionView;

    CurrentPositionViewHolder(DragAndDropAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        currentPositionView = (DragAndDropCurrentPositionItemView) view;
    }

    /**
     * The position is not used because there is only one such row; bind runs only for
     * TYPE_CURRENT_POS, which the adapter returns only when currentPosition is non-null.
     */
    @Override
    public void bind(int position) {
        currentPositionView
                .setTag(R.id.tag_drag_and_drop, adapter.currentPosition.getLocation());
        currentPositionView.setCurrentPositionIcon();
        currentPositionView.setLocation(adapter.currentPosition.getLocation());
        // The listener holds the provider itself, not the location, so a later location update
        // reaches clicks even before a rebind.
        currentPositionView
                .setOnClickListener(new CurrentPositionClickListener(adapter, adapter.currentPosition));
    }
}
