/*
 * Handles a short tap on a dial item view by passing that view's item to the adapter's
 * dragDropHandler as a cleared place. It expects the clicked view to be a DialTakeMeThereItemView,
 * and getItemView attaches it only to those views.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

import de.talnolor.ui.view.DialTakeMeThereItemView;

class ItemClickListener implements View.OnClickListener {

    final TakeMeThereDialAdapter adapter;

    ItemClickListener(TakeMeThereDialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The handler is read from the adapter at click time, so replacing it later also affects
        // views that are already shown.
        if (adapter.dragDropHandler != null) {
            adapter.dragDropHandler.onPlaceCleared(((DialTakeMeThereItemView) v).getItem());
        }
    }
}
