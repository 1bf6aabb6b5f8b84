/*
 * Forwards a click on the dial's center view to the adapter's DialSelectionListener as
 * onAvatarClick, and does nothing while no listener is set.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

class CenterClickListener implements View.OnClickListener {
    final TakeMeThereDialAdapter adapter;

    CenterClickListener(TakeMeThereDialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View ignored) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onAvatarClick();
        }
    }
}
