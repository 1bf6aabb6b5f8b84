/*
 * Handles a tap on a favorite connection card: it notifies the fragment's refresh listener when
 * one is set, then opens the saved request in the planner.
 */
package de.talnolor.home.editor;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final FavoriteConnectionFragment fragment;

    FavoriteClickListener(FavoriteConnectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.refresh();
        }
        fragment.openConnection();
    }
}
