/*
 * Holds an icon and two text views, plus the StationListFragment it was created for.
 */
package de.talnolor.maps.screen;

import android.widget.ImageView;
import android.widget.TextView;

class TabViewHolder {
     final StationListFragment owner;
     ImageView icon;
     TextView title;
     TextView subtitle;

    TabViewHolder(StationListFragment screen) {
        this.owner = screen;
    }
}
