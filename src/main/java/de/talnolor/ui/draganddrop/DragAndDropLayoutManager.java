/*
 * A GridLayoutManager whose vertical scrolling stays off until setScrollEnabled(true) is called.
 * After each layout pass it hides any child that does not fit fully within its height, so
 * partially visible items become GONE rather than cut off, and items that fit are shown again on
 * the next pass.
 */
package de.talnolor.ui.draganddrop;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DragAndDropLayoutManager extends GridLayoutManager {

    private RecyclerView recyclerView;
    private boolean scrollEnabled;

    public DragAndDropLayoutManager(Context context, RecyclerView recyclerView, int spanCount) {
        super(context, spanCount);
        this.scrollEnabled = false;
        this.recyclerView = recyclerView;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    //RecyclerView is only scrollable when scrolling was enabled
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        for (int i = 0; i < getChildCount(); i++){
            View v = getChildAt(i);
            Rect r = new Rect();
            // Bounds include decorations and margins: with a height of 500, an item whose bottom
            // is at 520 is hidden.
            recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(v, r);
            if (r.bottom > recyclerView.getLayoutManager().getHeight()) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
    }
}
