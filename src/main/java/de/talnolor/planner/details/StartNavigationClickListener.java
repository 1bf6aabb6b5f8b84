/*
 * Starts navigation for the connection held by the details view model when the navigation button
 * is tapped. With no connection loaded, the tap is ignored.
 */
package de.talnolor.planner.details;

import android.view.View;

class StartNavigationClickListener implements View.OnClickListener {
    final ConnectionDetailsFragment fragment;

    StartNavigationClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.planner.getDetailsViewModel().getConnection().getValue() != null) {
            fragment.connectionLoader.showNavigate(fragment, fragment.planner.getDetailsViewModel().getConnection().getValue());
        }
    }
}
