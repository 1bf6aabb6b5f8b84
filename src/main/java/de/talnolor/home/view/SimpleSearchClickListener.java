package de.talnolor.home.view;

import android.view.View;

import de.talnolor.utils.ContextUtils;

/**
 * Open the system settings for the current app when clicked.
 */
class SimpleSearchClickListener implements View.OnClickListener {

    final HomeModuleSimpleSearchView searchView;

    SimpleSearchClickListener(HomeModuleSimpleSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // Opens the system settings of this app rather than a search, whichever view was clicked.
        ContextUtils.openAppSettings(searchView.getContext());
    }

}
