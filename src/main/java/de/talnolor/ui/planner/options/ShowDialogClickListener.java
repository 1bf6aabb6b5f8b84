/*
 * On click, opens the line filter screen for the planner's request on top of the planner's UI
 * context.
 */
package de.talnolor.ui.planner.options;

import android.view.View;

import de.talnolor.ui.screens.LineFilterScreen;

/**
 * ClickListener showing the line filter screen.
 */
class ShowDialogClickListener implements View.OnClickListener {
    final ConnectionOptions planner;

    ShowDialogClickListener(ConnectionOptions planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View view) {
        // The planner is passed along with its request so the screen can call back into it.
        LineFilterScreen fragment = new LineFilterScreen<>(planner.app, planner.uiContext,
                planner.request, planner);
        planner.app.getFragmentStackManager().pushFragmentAt(fragment, planner.uiContext, 7);
    }
}
