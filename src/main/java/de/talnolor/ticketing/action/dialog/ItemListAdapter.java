/*
 * Adapts a list of screen items for the dialog list view; a null list counts as empty.
 */
package de.talnolor.ticketing.action.dialog;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ticketing.dialog.ScreenItem;
import de.talnolor.ui.adapter.CustomListAdapter;

import java.util.List;

final class ItemListAdapter extends CustomListAdapter {

    private final List<ScreenItem> items;

    public ItemListAdapter(final List<ScreenItem> items) {
        this.items = items;
    }
    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(final int position, final ViewGroup parent) {
        // Each call builds a fresh view through createView. getView and getItem need a non-null
        // list and a valid position.
        return items.get(position).createView();
    }

    public ScreenItem getItem(final int position) {
        return items.get(position);
    }

    @Override
    @Nullable
    public View getFooterView(final ViewGroup parent) {
        return null;
    }
}
