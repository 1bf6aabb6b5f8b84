/*
 * Follows the adapter's expand state: the stored view is shown only while expanded, and the
 * recycler view slides down when expanding and up when collapsing, both animated.
 */
package de.talnolor.ui.planner.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.talnolor.ui.adapter.ExpandStateListener;
import de.talnolor.utils.ViewUtils;

class TileVisibilityCallback implements ExpandStateListener {
    final ConnectionOverviewScreen owner;
    final View view;
    final RecyclerView recyclerView;

    TileVisibilityCallback(ConnectionOverviewScreen owner, View view, RecyclerView recyclerView) {
        this.owner = owner;
        this.view = view;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onExpandedChanged(boolean expanded) {
        // The view's visibility and the slide direction both read the same expanded flag, so they
        // always agree for each call.
        ViewUtils.setVisibleOrGone(view, expanded);

        if (expanded) {
            ViewUtils.slideDown(recyclerView, true);
        } else {
            ViewUtils.slideUp(recyclerView, true);
        }
    }
}
