/*
 * Sets up the draggable planner panel and the map whenever the container's height changes. It
 * reads anchor offsets from resources and restores the last snapped anchor from the
 * map_planner_state store, or uses a configured initial anchor. It then places the panel at that
 * anchor, pads the map below it and loads the matching search trigger mode. Finally it sticks the
 * map button group to the panel and installs an AnchorSnapListener, which keeps the stored anchor,
 * the planner's expandOffset and the map in step after each snap.
 */
package de.talnolor.ui.planner.details;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.utils.ResourceIdArrays;

import java.util.List;

class AnchorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ConnectionRequestScreen planner;
    final ViewGroup container;

    /**
     * Height seen at the last handled layout pass. It starts at 0, so a container still laid out
     * at height 0 is skipped until it grows.
     */
    private int lastHeight;

    AnchorLayoutListener(ConnectionRequestScreen planner, ViewGroup container) {
        this.planner = planner;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, but offsets are only recomputed and the snap
        // listener is only replaced when the height has actually changed.
        if (container.getHeight() == lastHeight) {
            return;
        }

        lastHeight = container.getHeight();

        int[] anchors = ResourceIdArrays.getResourceIds(planner.appContext, R.array.map_based_planner_anchors);
        List<Float> anchorPoints = ConnectionRequestScreen.getViewOffsets(anchors, container);

        final KeyValueStore store = StorageManager.open("map_planner_state");

        int lastAnchor;
        if (store.containsKey("last_anchor")) {
            lastAnchor = Integer.parseInt(store.get("last_anchor"));
        } else {
            lastAnchor = AppConfig.getInstance().getInt("MAP_BASED_PLANNER_INITIAL_ANCHOR", 0);
        }

        // A stored index past the end of the anchor list falls back to anchor 0. For example, with
        // three anchors a stored 5 uses the offset of anchor 0.
        final float initialOffset = anchorPoints.get(lastAnchor < anchorPoints.size() ? lastAnchor : 0);
        planner.expandOffset = initialOffset;
        planner.dragableLayout.setAnchorPoints(anchorPoints);
        planner.dragableLayout.setTranslationY(initialOffset);
        planner.dragableLayout.updateExpandIndicator();

        // When the map is expanded, the panel is pushed down by its full height. Otherwise the map
        // bottom padding is the container part below the panel: height 1200 and offset 800 give 400.
        if (planner.mapExpanded) {
            planner.dragableLayout.setTranslationY(planner.dragableLayout.getHeight());
        } else {
            planner.mapFragment.setMapPadding(0, 0, 0, (int) (container.getHeight() - initialOffset));
        }

        String[] actionModes = planner.appContext.getResources().getStringArray(R.array.map_based_planner_search_triggers);
        // Trigger modes are only used when there is exactly one per anchor, so index i in both
        // arrays refers to the same panel position.
        final boolean hasActionModes = actionModes.length > 0 && actionModes.length == anchors.length;
        final String[] finalActionModes = actionModes;
        if (hasActionModes && lastAnchor < finalActionModes.length) {
            planner.autoModeListener.loadMode(finalActionModes[lastAnchor]);
        }

        View view = planner.mapFragment.getView();
        final View anchorView = view != null ? view.findViewById(R.id.group_map_buttons) : null;
        if (anchorView != null) {
            planner.dragableLayout.setStickiedView(anchorView);
        }

        planner.dragableLayout.setOnSnapListener(new AnchorSnapListener(this, store, anchorView, hasActionModes, finalActionModes));

        planner.updateMapFragment(planner.expandOffset, container);
    }
}
