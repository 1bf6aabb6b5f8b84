/*
 * Counts animation ends so the layout refreshes its expand indicator and informs its snap listener
 * only once, after the last of several animations has finished.
 */
package de.talnolor.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DragAnimationEndListener extends AnimatorListenerAdapter {
    final DragableLinearLayout layout;
    private final int position;
    private final float offset;
    /**
     * Starts at the mode value, which is the number of ends to wait for. With 2, the first end
     * leaves 1 and returns, and the second reaches 0 and notifies.
     */
    private int remaining;

    public DragAnimationEndListener(DragableLinearLayout layout, int mode, int position, float offset) {
        super();
        this.layout = layout;
        this.remaining = mode;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        remaining--;
        if (remaining > 0) {
            return;
        }
        layout.updateExpandIndicator();
        if (layout.snapListener != null) {
            layout.snapListener.onDragChanged(layout, position, offset);
        }
    }
}
