/*
 * Forwards a click on the current-position row to the adapter's DragAndDropListener, passing the
 * location the provider holds at click time rather than the one it held when the row was bound.
 */
package de.talnolor.ui.draganddrop.adapter;

import android.view.View;

/**
 * {@link View.OnClickListener} for a {@link de.talnolor.ui.draganddrop.view.DragAndDropCurrentPositionItemView}
 * to respond to user click.
 *
 * @see CurrentPositionViewHolder
 */
class CurrentPositionClickListener implements View.OnClickListener {

    final DragAndDropAdapter adapter;

    private final CurrentPositionProvider currentPosition;

    CurrentPositionClickListener(DragAndDropAdapter adapter,
            CurrentPositionProvider currentPosition) {
        this.adapter = adapter;
        this.currentPosition = currentPosition;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter on each click, so one set after binding is still
        // reached; with none set the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onLocationSelected(currentPosition.getLocation());
        }
    }
}
