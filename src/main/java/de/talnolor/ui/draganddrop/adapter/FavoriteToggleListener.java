package de.talnolor.ui.draganddrop.adapter;

import de.talnolor.ui.draganddrop.view.FavoriteClickedListener;

/**
 * {@link FavoriteClickedListener} to update the views and data of the {@link DragAndDropAdapter}
 * when an {@link de.talnolor.data.favorites.PlaceFavorite} has changed.
 *
 * @see HistoryViewHolder
 */
class FavoriteToggleListener implements FavoriteClickedListener {

    private final HistoryViewHolder historyViewHolder;

    final DragAndDropAdapter adapter;

    FavoriteToggleListener(DragAndDropAdapter adapter, HistoryViewHolder historyViewHolder) {
        this.adapter = adapter;
        this.historyViewHolder = historyViewHolder;
    }

    @Override
    public void onFavoriteChanged(boolean state) {
        // toPos is an adapter position. A new favorite goes to the first history slot, and an
        // unfavorited entry goes to the slot after the marked entries. Example: a current
        // position, 3 "Take me there" items and 2 marked entries give 4 or 6.
        int fromPos = historyViewHolder.getLayoutPosition();

        int toPos;
        if (state) {
            //When adding a favorite,
            //move the item behind the TMT and potentially current location items.
            toPos = 0;
            if (adapter.takeMeThere != null) {
                toPos = adapter.takeMeThere.getCount();
            }
            toPos += (adapter.currentPosition != null ? 1 : 0);
        } else {
            //Move unfavorite elements behind the marked ones
            toPos = adapter.history.countMarked();
            if (adapter.takeMeThere != null) {
                toPos += adapter.takeMeThere.getCount();
            }
            toPos += (adapter.currentPosition != null ? 1 : 0);
        }

        // Only the move is announced. History entries are read by index on bind, so their order
        // must already match.
        adapter.notifyItemMoved(fromPos, toPos);
    }
}
