/*
 * Binds one "Take me there" row. It maps the adapter position to an index in the adapter's
 * TakeMeThereManager, binds that item to the view, tags the view with the item's location and
 * attaches a click listener that reports the item.
 */
package de.talnolor.ui.draganddrop.adapter;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.ui.draganddrop.view.DragAndDropTakeMeThereItemView;

/**
 * {@link DragAndDropViewHolder} to bind and show data in a
 * {@link DragAndDropTakeMeThereItemView}.
 *
 * @see DragAndDropViewHolder
 * @see TakeMeThereClickListener
 */
class TakeMeThereViewHolder extends DragAndDropViewHolder {

    final DragAndDropAdapter adapter;

    DragAndDropTakeMeThereItemView takeMeThereView;

    TakeMeThereViewHolder(DragAndDropAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        takeMeThereView = (DragAndDropTakeMeThereItemView) view;
    }

    @Override
    public void bind(int position) {
        // These rows follow the optional current-position row, so one is subtracted when that row
        // exists. Example: with a current position and three items, adapter positions 1 to 3 map
        // to indices 0 to 2.
        int curPos = position;
        if (adapter.currentPosition != null) {
            curPos = curPos - 1;
        }
        // takeMeThere is non-null here because the adapter returns TYPE_TAKE_ME_THERE only when it
        // is set.
        TakeMeThereItem location = adapter.takeMeThere.getItemAt(curPos);
        takeMeThereView.bindTarget(location);
        takeMeThereView.setTag(R.id.tag_drag_and_drop, location.getLocation());
        takeMeThereView.setOnClickListener(new TakeMeThereClickListener(adapter, location));
    }
}
