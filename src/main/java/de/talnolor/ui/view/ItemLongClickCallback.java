package de.talnolor.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Callback class for all items in the list
 */
public interface ItemLongClickCallback {
    /**
     * Click-handler for all items in the list
     *
     * @param parent   group where state is changed
     * @param position item position
     * @param view     view of the list item
     * @return true, if the event is handled
     */
    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
