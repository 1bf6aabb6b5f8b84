/*
 * On click, opens the request profile list on top of the planner's UI context, with a
 * ConnectionCallback that applies the chosen profile.
 */
package de.talnolor.ui.planner.options;

import android.view.View;

import de.talnolor.ui.screens.ProfileListScreen;

/**
 * Listener to show the request profile list.
 */
class ShowConnectionDialogListener implements View.OnClickListener {
    final ConnectionOptions planner;

    ShowConnectionDialogListener(ConnectionOptions planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View view) {
        // The callback keeps this listener and reaches the planner through it.
        ProfileListScreen flp = new ProfileListScreen(planner.app, planner.uiContext,
                new ConnectionCallback(this));
        planner.app.getFragmentStackManager().pushFragmentAt(flp, planner.uiContext, 7);
    }
}
