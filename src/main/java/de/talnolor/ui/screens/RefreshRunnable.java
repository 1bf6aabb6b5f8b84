/*
 * Brings the journey details views in line with the fragment's loading state and data. It shows
 * progress either through the swipe-refresh spinner or through the progress bar, and toggles the
 * message lists and the error view. It then updates the quick-action buttons, the trip search
 * button and the push view, and finally asks the navigator to update its actions.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.utils.ViewUtils;

class RefreshRunnable implements Runnable {
    final JourneyDetailsContentFragment outer;

    RefreshRunnable(JourneyDetailsContentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (AppConfig2.getInstance3().isPullToRefreshEnabled() && outer.stateProvider.isReady()) {
            if (outer.swipeRefresh != null) {
                // Posted to the refresh layout, so the spinner state is set later, from
                // requestPending as it is when RefreshStateRunnable runs.
                outer.swipeRefresh.post(new RefreshStateRunnable(this));
            }
        } else {
            // Without pull-to-refresh, the plain progress bar is shown while a request is pending.
            ViewUtils.setVisibleOrGone(outer.progressBar, outer.requestPending);
        }
        ViewUtils.setVisibleOrGone(outer.iconizedMessageList, outer.headerInfoAdapter != null && outer.headerInfoAdapter.getCount() > 0);
        ViewUtils.setVisibleOrGone(outer.rootView != null ? outer.rootView.findViewById(R.id.rt_message_list_space) : null, outer.headerInfoAdapter != null && outer.headerInfoAdapter.getCount() > 0);
        // The error view is shown only when no request is pending and there is no current journey.
        ViewUtils.setVisibleOrGone(outer.errorView, (outer.requestPending) || (outer.getCurrentJourney() != null) ? false : true);

        if (outer.quickActions != null) {
            if (outer.detailsPresenter == null) {
                // Created on the first refresh and reused on later ones.
                outer.detailsPresenter = new JourneyMapCommand(outer);
            }
            outer.quickActions.updateButtons(outer.detailsPresenter);
            outer.quickActions.setMapButtonEnabled(outer.isReady());
        }

        if (outer.tripSearchView != null) {
            if (!AppConfig2.getInstance3().getFlag("URL_TALNOLOR_KEY_CTX")) {
                outer.tripSearchView.setVisibility(View.GONE);
            } else {
                outer.tripSearchView.setEnabled(outer.isReady());
            }
        }

        if (outer.pushView != null) {
            outer.updatePushVisibility(outer.pushView);
        }

        outer.navigator.updateActions();
    }
}
