/*
 * Handles a click on a module row's add/remove icon by moving that row to the inactive section
 * header's position, so the row switches to the other list.
 */
package de.talnolor.home.pager;

import android.view.View;

import de.talnolor.home.view.EditorViewHolder;

class EditorClickListener implements View.OnClickListener {
    final HomeEditorAdapter adapter;
    final EditorViewHolder holder;

    EditorClickListener(HomeEditorAdapter adapter, EditorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A target of activeItems.size()+1 sends an active row to inactive index 0, and sends an
        // inactive row to the end of the active list.
        adapter.moveItem(position, adapter.activeItems.size() + 1);
    }
}
