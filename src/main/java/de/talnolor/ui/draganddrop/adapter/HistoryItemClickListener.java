package de.talnolor.ui.draganddrop.adapter;

import android.view.View;

import de.talnolor.data.favorites.PlaceFavorite;

/**
 * {@link View.OnClickListener} for a {@link de.talnolor.ui.draganddrop.view.DragAndDropHistoryItemView}
 * to respond to user click. Notifies {@link DragAndDropListener#onHistorySelected(PlaceFavorite)}.
 *
 * @see HistoryViewHolder
 */
class HistoryItemClickListener implements View.OnClickListener {

    final DragAndDropAdapter adapter;

    private final PlaceFavorite history;

    HistoryItemClickListener(DragAndDropAdapter adapter, PlaceFavorite history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set. The entry is the one captured at bind time
        // and is not looked up again.
        if (adapter.listener != null) {
            adapter.listener.onHistorySelected(history);
        }
    }
}
