/*
 * Reacts to the panel snapping to an anchor. It records the new offset on the planner and stores
 * the anchor index under last_anchor, so AnchorLayoutListener restores it on the next height
 * change. It then resets the sticky map buttons, lays out the map again and, when per-anchor
 * triggers exist, loads the trigger for that index.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.ui.view.DragPositionListener;
import de.talnolor.ui.view.DragableLinearLayout;

class AnchorSnapListener implements DragPositionListener {

    final AnchorLayoutListener outer;
    final KeyValueStore store;
    final View anchorView;
    final boolean hasSearchTriggers;
    final String[] searchTriggers;

    AnchorSnapListener(AnchorLayoutListener outer, KeyValueStore store, View anchorView, boolean hasSearchTriggers, String[] searchTriggers) {
        this.outer = outer;
        this.store = store;
        this.anchorView = anchorView;
        this.hasSearchTriggers = hasSearchTriggers;
        this.searchTriggers = searchTriggers;
    }

    @Override
    public void onDragChanged(DragableLinearLayout layout, int position, float currentOffset) {
        outer.planner.expandOffset = currentOffset;
        store.put("last_anchor", String.valueOf(position));
        if (anchorView != null) {
            // Moves the stuck button group back to its untranslated position once the panel has
            // settled.
            anchorView.setTranslationY(0);
        }
        outer.planner.updateMapFragment(currentOffset, outer.container);
        if (hasSearchTriggers) {
            outer.planner.autoModeListener.loadMode(searchTriggers[position]);
        }
    }
}
