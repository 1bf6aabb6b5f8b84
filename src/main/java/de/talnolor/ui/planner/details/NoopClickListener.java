/*
 * Click listener that consumes clicks without acting on them. The page it holds is not read here.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

/**
 * Click listener that does nothing.
 */
class NoopClickListener implements View.OnClickListener {

    final ConnectionPage page;

    NoopClickListener(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {

    }
}
