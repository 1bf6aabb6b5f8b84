package de.talnolor.utils;

import android.graphics.Rect;
import android.view.View;

final class TouchAreaExpander implements Runnable {
    final View view;
    final View toView;
    final int padding;

    /**
     * Use this method when extending small view's touch area.
     *
     * @param view    area to expand
     * @param toView  ancestor view that receives the touch delegate
     * @param padding amount to expand the touch area by on each side
     */
    TouchAreaExpander(View view, View toView, int padding) {
        this.view = view;
        this.toView = toView;
        this.padding = padding;
    }

    @Override
    public void run() {
        final Rect touchArea = new Rect();
        // The hit rect is in the parent's coordinates and is moved into toView's coordinates.
        // toView must be an ancestor of view, or the loop runs off the top of the hierarchy.
        view.getHitRect(touchArea);
        View parent = view;
        while ((parent = (View) parent.getParent()) != toView) {
            touchArea.offset(parent.getLeft(), parent.getTop());
        }
        // padding is applied as given, in pixels, on all four sides.
        touchArea.inset(-padding, -padding);

        // Replaces any touch delegate toView already had, so each ancestor carries at most one.
        toView.setTouchDelegate(new ExpandedTouchDelegate(this, touchArea, view));
    }
}
