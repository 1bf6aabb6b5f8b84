/*
 * Forwards a click on a stop row's location button to the item click callback of the enclosing
 * CustomListView. The button view and the row position are passed as the clicked view and
 * position. If the parent is not a CustomListView, or the list has no callback, the click does
 * nothing.
 */
package de.talnolor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ItemClickCallback;

class StopClickListener implements android.view.View.OnClickListener {

    final StopListAdapter adapter;

    final ViewGroup parent;

    final View stopView;

    final int position;

    StopClickListener(StopListAdapter adapter, ViewGroup parent, View stopView, int position) {
        this.adapter = adapter;
        this.parent = parent;
        this.stopView = stopView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (parent instanceof CustomListView) {
            CustomListView listView = (CustomListView) parent;
            ItemClickCallback listener = listView.getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(parent, stopView, position);
            }
        }
    }
}
