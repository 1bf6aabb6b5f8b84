/*
 * Opens the network map for the tile set at the clicked position of the owner's map adapter,
 * ignoring a null item. The map screen takes the tile set's localized name as its title. While
 * ContextUtils.trackingFlag is set it is shown in the tablet maps panel; otherwise it is pushed
 * onto the navigator at the primary target with code 7.
 */
package de.talnolor.location.info;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.maps.hint.OfflineTileSet;
import de.talnolor.maps.screen.NetworkMapFragment;
import de.talnolor.ui.view.ItemClickCallback;
import de.talnolor.utils.ContextUtils;

class ItemClickListener implements ItemClickCallback {
    final LocationInfoFragment owner;

    ItemClickListener(LocationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        OfflineTileSet tileSet = owner.mapAdapter.getItem(position);
        if (tileSet != null) {
            NetworkMapFragment map = new NetworkMapFragment(owner.talnolorContext, owner.primaryTarget, tileSet);
            map.setTitle(tileSet.getLocalizedName());
            if (ContextUtils.trackingFlag) {
                owner.requireTabletMaps().showFragment(map);
            } else {
                owner.requireNavigator().pushFragmentAt(map, owner.primaryTarget, 7);
            }
        }
    }
}
