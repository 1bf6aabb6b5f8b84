/*
 * Starts a StationListLoader for the journey of a tapped row in NearbyJourneysFragment, passing
 * the tag of the stack that is current at tap time.
 */
package de.talnolor.ui.screens;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.planner.StationListLoader;
import de.talnolor.ui.view.ItemClickCallback;
import de.talnolor.ui.view.NearbyJourneyView;

class NearbyJourneyClickListener implements ItemClickCallback {
    final NearbyJourneysFragment fragment;

    NearbyJourneyClickListener(NearbyJourneysFragment nearbyJourneysFragment) {
        this.fragment = nearbyJourneysFragment;
    }

    @Override // de.talnolor.ui.view.ItemClickCallback
    public void onItemClick(ViewGroup parent, View item, int pos) {
        // Taps on any view other than a NearbyJourneyView do nothing.
        if (item instanceof NearbyJourneyView) {
            new StationListLoader(this.fragment.talnolorContext, this.fragment, this.fragment.talnolorContext.getFragmentStackManager().getCurrentTag(), ((NearbyJourneyView) item).getJourney()).load();
        }
    }
}
