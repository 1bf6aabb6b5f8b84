/*
 * Handles clicks on the location head. If this screen already has an info tab, the click switches
 * the tab host to it. Otherwise a new overview screen is built from the current departure settings
 * with info as its default tab, and it is pushed on the navigator.
 */
package de.talnolor.location;

import android.view.View;

import de.talnolor.data.request.hybrid.StationBoardRequest;

class HeadClickListener implements View.OnClickListener {

    final StationTableOverviewFragment fragment;

    HeadClickListener(StationTableOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // tabIndexByType only holds tabs that createTabs made for this screen, so this check tells
        // whether an info tab exists here.
        if (fragment.tabIndexByType.containsKey(TabType.INFO)) {
            fragment.tabHost.setCurrentTab(fragment.tabIndexByType.get(TabType.INFO));
        } else {
            openInfoTab();
        }
    }

    private void openInfoTab() {
        StationTableTabConfig tabConfig = new StationTableTabConfig(TabType.INFO);
        StationBoardRequest request = fragment.model.getLocationViewModel().getDeparturesSettings().getValue();
        // Without departure settings there is no request to build the new screen from, so the
        // click does nothing.
        if (request != null) {
            StationTableOverviewFragment screen = StationTableScreenFactory.createScreenFromRequest(
                    fragment.getContext(),
                    fragment,
                    tabConfig,
                    request);
            fragment.requireNavigator().pushFragmentAt(screen, fragment, 7);
        }
    }
}
