package de.talnolor.ui.draganddrop.adapter;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.ui.draganddrop.view.DragAndDropHistoryItemView;

/**
 * {@link DragAndDropViewHolder} for displaying and binding data to
 * {@link DragAndDropHistoryItemView}.
 *
 * @see DragAndDropViewHolder
 * @see HistoryItemClickListener
 * @see FavoriteToggleListener
 */
class HistoryViewHolder extends DragAndDropViewHolder {

    final DragAndDropAdapter adapter;

    private DragAndDropHistoryItemView historyView;

    HistoryViewHolder(DragAndDropAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        historyView = (DragAndDropHistoryItemView) view;
    }

    @Override
    public void bind(int position) {

        // This turns the adapter position into an index into history by removing the "Take me
        // there" and current-position offsets. Example: 3 "Take me there" items and a current
        // position turn position 4 into index 0.
        int searchPos = position;
        //Adjust position for TMT items if present.
        if (adapter.takeMeThere != null) {
            searchPos = position - adapter.takeMeThere.getCount();
        }
        //Adjust position for current position, if present.
        if (adapter.currentPosition != null) {
            searchPos = searchPos - 1;
        }
        PlaceFavorite history = (PlaceFavorite) adapter.history.get(searchPos);

        historyView.bind(adapter.context, history);
        historyView.setTag(R.id.tag_drag_and_drop, history.getPlace());
        // New listeners on every bind replace those left from the entry this view showed before.
        historyView.setOnFavoriteClickedListener(new FavoriteToggleListener(adapter, this));
        historyView.setOnClickListener(new HistoryItemClickListener(adapter, history));
    }
}
