/*
 * Opens the event details screen for a tapped list item, passing the tapped row view rather than
 * its position, together with the fragment's map screen, which may be null.
 */
package de.talnolor.ui.events;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.view.ItemClickCallback;

class ItemClickListener implements ItemClickCallback {

    final EventOverviewFragment fragment;

    ItemClickListener(EventOverviewFragment eventOverviewFragment) {
        fragment = eventOverviewFragment;
    }

    @Override
    public void onItemClick(ViewGroup listView, final View itemView, int position) {
        EventDetailsScreen.show(fragment.talnolorContext, fragment.mapScreen, itemView);
    }
}
