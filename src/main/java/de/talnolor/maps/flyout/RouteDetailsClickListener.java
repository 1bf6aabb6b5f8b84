/*
 * Opens the journey details screen for the flyout's route and records a tracking event. Whether a
 * parent fragment is passed, and how the new fragment is pushed, both depend on
 * ContextUtils.trackingFlag.
 */
package de.talnolor.maps.flyout;

import android.view.View;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.screens.JourneyDetailsFragment;
import de.talnolor.utils.ContextUtils;

class RouteDetailsClickListener implements View.OnClickListener {

    final JourneyFlyout owner;

    RouteDetailsClickListener(JourneyFlyout journeyFlyout) {
        owner = journeyFlyout;
    }

    @Override
    public void onClick(View view) {
        TalnolorFragment activeFragment = null;
		// With the flag set, no current fragment is looked up and null is passed as the parent.
		if ( !ContextUtils.trackingFlag ){
			activeFragment = owner.app.getFragmentStackManager().getCurrentFragment();
		}
		JourneyDetailsFragment fragment = new JourneyDetailsFragment(owner.app, activeFragment, owner.mapItem.getRoute(), null);
		if ( ContextUtils.trackingFlag ){
			TalnolorFragment foundFragment = owner.app.getFragmentStackManager().getFragmentByTag("livemap");
			// With the flag set, the fragment is pushed under the "livemap" tag at 7, or at 9 when
			// the fragment already under that tag is a JourneyDetailsFragment. Without the flag it
			// is always pushed at 7.
			int detailsPage = 7;
			if ( foundFragment instanceof JourneyDetailsFragment ){
				detailsPage = 9;
			}
			owner.app.getFragmentStackManager().pushFragmentWithTag(fragment, activeFragment, "livemap", detailsPage, true);
		}
		else{
			owner.app.getFragmentStackManager().pushFragmentAt(fragment, activeFragment, 7);
		}
		
		TrackingManager.trackEvent("mapflyout-routedetails-pressed");
    }
}
