/*
 * Calls the planner's scroll with true when clicked; the earlier button passes false.
 */
package de.talnolor.planner.overview;

import android.view.View;

class LaterClickListener implements View.OnClickListener {

    final OverviewFragment fragment;

    LaterClickListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actions.scroll(true);
    }
}
