/*
 * Calls the planner's scroll with false when clicked; the later button passes true.
 */
package de.talnolor.planner.overview;

import android.view.View;

class EarlierClickListener implements View.OnClickListener {

    final OverviewFragment fragment;

    EarlierClickListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actions.scroll(false);
    }
}
