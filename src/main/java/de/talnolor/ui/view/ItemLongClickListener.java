package de.talnolor.ui.view;

import android.view.View;

/**
 * Bind long click listener to views.
 */
final class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * Returns false without a listener so the long click is not consumed.
     */
    final CustomListView list;
    int position;

    /**
     * @param list list
     * @param position item position
     */
    ItemLongClickListener(CustomListView list, int position) {
        this.list = list;
        this.position = position;
    }

    /**
     * On long click pass the click data to the provided long click listener.
     *
     * @return true, if the long click was handled
     */
    @Override
    public boolean onLongClick(View v) {
        // view click listener
        return list.onItemLongClickListener != null && list.onItemLongClickListener.onItemLongClick(list, v, position);
    }
}
