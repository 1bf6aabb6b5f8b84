/*
 * Opens the editor for a tapped list row. It reads the row's TakeMeThereItem from the view tag
 * that LocationListAdapter sets under tag_takemethere_item.
 */
package de.talnolor.ui.takemethere.edit;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.ui.view.ItemClickCallback;

class LocationItemClickListener implements ItemClickCallback {

    final TakeMeThereSettingsScreen settingsScreen;

    LocationItemClickListener(TakeMeThereSettingsScreen fragment) {
        this.settingsScreen = fragment;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Position is not used, because the tag holds the item itself.
        settingsScreen.openEditor((TakeMeThereItem) view.getTag(R.id.tag_takemethere_item));
    }
}
