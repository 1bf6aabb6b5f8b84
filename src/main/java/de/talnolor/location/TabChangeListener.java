/*
 * Publishes the newly selected tab to the model's mode LiveData and refreshes the tablet maps. Tab
 * ids are TabType names, which equal the labels, so fromLabel resolves them.
 */
package de.talnolor.location;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final StationTableOverviewFragment fragment;

    TabChangeListener(StationTableOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(String s) {
        fragment.model.getLocationViewModel().getMode().postValue(TabType.fromLabel(s));
        fragment.requireTabletMaps().refresh();
    }
}
