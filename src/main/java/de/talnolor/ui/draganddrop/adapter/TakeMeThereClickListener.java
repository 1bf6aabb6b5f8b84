package de.talnolor.ui.draganddrop.adapter;

import android.view.View;

import de.talnolor.data.location.TakeMeThereItem;

/**
 * {@link View.OnClickListener} for a
 * {@link de.talnolor.ui.draganddrop.view.DragAndDropTakeMeThereItemView}
 * to respond to user click. Notifies {@link DragAndDropListener#onTakeMeThereSelected(TakeMeThereItem)}.
 *
 * @see TakeMeThereViewHolder
 */
class TakeMeThereClickListener implements View.OnClickListener {

    final DragAndDropAdapter adapter;

    private final TakeMeThereItem location;

    TakeMeThereClickListener(DragAndDropAdapter adapter, TakeMeThereItem location) {
        this.adapter = adapter;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set. The item is the one this view was last
        // bound to.
        if (adapter.listener != null) {
            adapter.listener.onTakeMeThereSelected(location);
        }
    }
}
