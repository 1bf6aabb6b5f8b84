/*
 * Handles touches on a module row's drag handle. When a finger first goes down, it asks the
 * adapter's ItemTouchHelper to start dragging the holder bound to this listener.
 */
package de.talnolor.home.pager;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import de.talnolor.home.view.EditorViewHolder;

class EditorTouchListener implements View.OnTouchListener {
    final HomeEditorAdapter adapter;
    final EditorViewHolder holder;

    EditorTouchListener(HomeEditorAdapter adapter, EditorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            adapter.itemTouchHelper.startDrag(holder);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
