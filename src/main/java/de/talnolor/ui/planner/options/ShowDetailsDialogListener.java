/*
 * On click, opens the product selection screen for the planner's request on top of its UI context.
 */
package de.talnolor.ui.planner.options;

import android.view.View;

import de.talnolor.ui.screens.ProductSelectionScreen;

/**
 * ClickListener showing the product selection screen.
 */
class ShowDetailsDialogListener implements View.OnClickListener {
    final ConnectionOptions planner;

    ShowDetailsDialogListener(ConnectionOptions planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View view) {
        // The planner is passed as well as its request and selected products, so the screen can
        // report back to it.
        ProductSelectionScreen classSelectionFragment = new ProductSelectionScreen<>(planner.app, planner.uiContext, planner.getSelectedProducts(), planner.request, planner);
        planner.app.getFragmentStackManager().pushFragmentAt(classSelectionFragment, planner.uiContext, 7);
    }
}
