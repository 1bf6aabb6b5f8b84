package de.talnolor.ui.view;

import android.view.View;

/**
 * Bind click listener to views.
 */
final class ItemClickListener implements android.view.View.OnClickListener {
    /**
     * The position is fixed when the listener is created. The click does nothing when the list has
     * no item listener.
     */
    final CustomListView list;
    int position;

    public ItemClickListener(CustomListView list, int position) {
        this.list = list;
        this.position = position;
    }

    /**
     * On click pass the click data to the provided click listener.
     */
    @Override
    public void onClick(View v) {
        // view click listener
        if (list.onItemClickListener != null) {
            list.onItemClickListener.onItemClick(list, v, position);
        }
    }
}
