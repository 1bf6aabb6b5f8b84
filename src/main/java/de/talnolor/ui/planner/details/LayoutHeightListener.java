package de.talnolor.ui.planner.details;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * One-shot listener: it removes itself on the first layout, gives the target view the source
 * view's height, then hides the source.
 */
class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ConnectionPage owner;

    LayoutHeightListener(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.sourceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The height is read while the source is still visible, before it is set to GONE.
        ViewGroup.LayoutParams stubParams = owner.targetView.getLayoutParams();
        stubParams.height = owner.sourceView.getHeight();
        owner.targetView.setLayoutParams(stubParams);

        owner.sourceView.setVisibility(View.GONE);
        owner.targetView.requestLayout();
    }
}
