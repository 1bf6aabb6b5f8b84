/*
 * Applies a new set of selected categories to the fragment's loaded events by tagging the
 * collection with them. It then refills the list adapter from the filtered journeys and redraws
 * the map overlay without zooming, so the map view stays where it is.
 */
package de.talnolor.ui.events;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tracking.TrackingManager;

import java.util.List;

class CategoryChangeHandler implements CategoryChangeListener {

    final EventOverviewFragment fragment;

    CategoryChangeHandler(EventOverviewFragment eventOverviewFragment) {
        fragment = eventOverviewFragment;
    }

    @Override
    public void onCategoriesChanged(List<String> categories) {
        // If no load has finished, or the last load returned nothing, there is nothing to filter.
        if (fragment.eventResult == null) {
            return;
        }
        TrackingManager.trackEvent("events-category-selected");
        fragment.eventResult.setTags(categories);
        fragment.eventAdapter.setEvents(fragment.eventResult.getAllJourneys());
        fragment.eventAdapter.setMessage(fragment.getContext().getResources().getString(R.string.haf_no_event_found_due_to_restrictions));
        fragment.eventAdapter.refresh();
        fragment.updateMapItems(false);
    }
}
