/*
 * Handles a long press on a dial item view by passing that view's item to the adapter's
 * dragDropHandler as a selected place. It expects a DialTakeMeThereItemView.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

import de.talnolor.ui.view.DialTakeMeThereItemView;

class ItemLongClickListener implements View.OnLongClickListener {
    final TakeMeThereDialAdapter adapter;

    ItemLongClickListener(TakeMeThereDialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.dragDropHandler != null) {
            adapter.dragDropHandler.onPlaceSelected(((DialTakeMeThereItemView) v).getItem());
        }
        // Returning true consumes the long press, so no click follows it, even when no handler is
        // set.
        return true;
    }
}
