/*
 * One-shot layout listener that copies the measured header height onto the header pager and then
 * hides the original header view.
 */
package de.talnolor.ui.planner.details;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ConnectionPage owner;

    LayoutHeightListener(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered on the first pass, so the height is copied only once, after the header has
        // been laid out and measured.
        owner.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams stubParams = owner.headerPager.getLayoutParams();
        stubParams.height = owner.headerView.getHeight();
        owner.headerPager.setLayoutParams(stubParams);

        owner.headerView.setVisibility(View.GONE);
        owner.headerPager.requestLayout();
    }
}
