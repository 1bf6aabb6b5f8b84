/*
 * Supplies the rows of the TakeMeThere settings list straight from the TakeMeThereManager
 * singleton, so each refresh shows its current count and items. Each row is a newly inflated
 * ComplexButton showing the item's name, its location name when set, and its icon. The item is
 * stored as a tag for LocationItemClickListener. The footer is inflated from a separate layout.
 */
package de.talnolor.ui.takemethere.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.TakeMeThereIcons;

class LocationListAdapter extends CustomListAdapter {

    final TakeMeThereSettingsScreen settingsScreen;
    private TakeMeThereManager locations = TakeMeThereManager.getInstance();
    private TakeMeThereIcons iconHelper;

    LocationListAdapter(TakeMeThereSettingsScreen fragment) {
        this.settingsScreen = fragment;
        iconHelper = new TakeMeThereIcons(fragment.getContext());
    }

    @Override
    public int getCount() {
        return locations.getCount();
    }

    @Override
    public View getFooterView(ViewGroup parent) {
        return LayoutInflater.from(settingsScreen.appContext.getContext()).inflate(R.layout.haf_view_takemethere_settings_list_empty, parent, false);
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        TakeMeThereItem item = locations.getItemAt(position);

        // Rows are not recycled; every call inflates a new button.
        ComplexButton button = (ComplexButton) LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_takemethere_settings_list_item, parent, false);

        button.setTitleText(item.getName());

        // No summary text is set for items without a location.
        if (item.getLocation() != null)
            button.setSummaryText(item.getLocation().getName());

        button.setLeftImage(iconHelper.getItemIcon(item));

        button.setTag(R.id.tag_takemethere_item, item);

        return button;
    }
}
