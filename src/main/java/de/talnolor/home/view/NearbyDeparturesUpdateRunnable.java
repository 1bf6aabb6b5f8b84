/*
 * Applies one display state to the nearby departures module on the calling thread. This covers
 * loading or refreshing, the filter bar, and either the pager or an error message. The flags are
 * fixed at construction, so each instance describes one update.
 */
package de.talnolor.home.view;

import android.view.View;

import de.talnolor.utils.ContextUtils;

/**
 * Updates the nearby departures views.
 */
class NearbyDeparturesUpdateRunnable implements Runnable {

    final HomeModuleNearbyDeparturesView nearbyDeparturesView;

    final boolean showList;
    final boolean showFilter;
    final boolean hideProgress;
    final String message;

    NearbyDeparturesUpdateRunnable(HomeModuleNearbyDeparturesView nearbyDeparturesView, boolean showList, boolean showFilter, boolean hideProgress, String message) {
        this.nearbyDeparturesView = nearbyDeparturesView;
        this.showList = showList;
        this.showFilter = showFilter;
        this.hideProgress = hideProgress;
        this.message = message;
    }

    @Override
    public void run() {
        // A full load shows the progress indicator; any other update starts the refresh indicator
        // instead.
        if (showList) {
            nearbyDeparturesView.showProgress();

        } else {
            nearbyDeparturesView.startRefresh();

        }

        // The filter bar appears only when this update asks for it and the class-wide showFilter
        // switch is on. Otherwise it is made INVISIBLE, so it keeps its space in the layout.
        if (showFilter && HomeModuleNearbyDeparturesView.showFilter && nearbyDeparturesView.filterBar != null) {
            nearbyDeparturesView.filterBar.setVisibility(View.VISIBLE);

        } else if (nearbyDeparturesView.filterBar != null) {
            nearbyDeparturesView.filterBar.setVisibility(View.INVISIBLE);

        }

        // hideProgress chooses the content: true shows the pager and hides the error text, while
        // false hides the pager and shows message.
        if (hideProgress) {
            if (nearbyDeparturesView.errorText != null) {
                nearbyDeparturesView.errorText.setVisibility(View.GONE);
            }
            nearbyDeparturesView.setPagerVisible(true);

        } else {
            if (nearbyDeparturesView.errorText != null) {
                nearbyDeparturesView.errorText.setVisibility(View.VISIBLE);
                nearbyDeparturesView.errorText.setText(message);
            }
            nearbyDeparturesView.setPagerVisible(false);

        }

        // Progress stays visible only while a full load runs; any other update ends it.
        if (!showList) {
            nearbyDeparturesView.hideProgress();
        }
        // In right-to-left layouts the pager moves to its last page, so with 4 pages it goes to
        // index 3.
        if (ContextUtils.isRtlLayout(nearbyDeparturesView.getContext())) {
            nearbyDeparturesView.viewPager.setCurrentItem(nearbyDeparturesView.adapter.getCount() - 1);
        }
    }
}
