/*
 * Base class for map overlay content that holds the standard buttons and the arrow view. A
 * subclass inflates its layout and calls initViews, which finds the optional views and sets their
 * click listeners. bindScreen then wires them to a map screen and hides the ones the MapConfig
 * disables. The screen and controller are kept only through weak references. setMode hides child
 * views for LIST and restores them for MAP, using a visibility backup map that the two calls
 * share.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.location.LocationButtonListener;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.view.ArrowView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  This class provides the default map utilities, like buttons and arrow view, which are shown on a
 *  map.
 */
public abstract class DefaultMapContent extends BasicMapContent {

    private View currentPositionButton;
    private View boundingBoxButton;
    private View listFlyoutButton;
    private ArrowView arrowView;
    private String mode;

    /**
     * Holds each child's visibility from the last switch to LIST; MAP restores from it.
     */
    private Map<View,Integer> visibilityBackup = new HashMap<>();

    /**
     * Weak references, so the content does not keep the screen or controller alive; readers have
     * to check get() for null.
     */
    protected WeakReference<BasicMapScreen> screenRef;
    protected WeakReference<MapModeChooser> mapControllerRef;
    protected MapConfig mapSettings;

    public DefaultMapContent(Context context) {
        super(context);
    }

    public DefaultMapContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultMapContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expects the subclass layout to be inflated already; each view is optional and skipped when
     * its id is not found.
     */
    protected void initViews() {
        currentPositionButton = findViewById(R.id.button_map_current_position);

        boundingBoxButton = findViewById(R.id.button_map_bounding_box);
        if(boundingBoxButton != null) {
            boundingBoxButton.setOnClickListener(new MapScreenActionListener(this));
        }

        listFlyoutButton = findViewById(R.id.button_map_list_flyout);
        if(listFlyoutButton != null) {
            listFlyoutButton.setOnClickListener(new FlyoutOpenClickListener(this));
        }

        arrowView = (ArrowView) findViewById(R.id.view_map_arrow);
        if(arrowView != null) {
            // The arrow starts marked as shown but GONE.
            arrowView.setShown(true);
            arrowView.setVisibility(View.GONE);
            arrowView.setOnClickListener(new DefaultContentClickListener(this));
        }
    }

    /**
     * Retrieves the height which is covered by the overlay.
     *
     * @return The height of the overlay.
     */
    @Override
    public int getMapOverlayHeight() {
        View buttonGroup = findViewById(R.id.group_map_buttons);

        // Example: content height 800, button group top 600 and bottom margin 16 give 800 - 600 +
        // 32 = 232. Without the group, or with layout params that are not
        // RelativeLayout.LayoutParams, the result is 0.
        if(buttonGroup != null && getLayoutParams() instanceof LayoutParams) {
            return getHeight() - buttonGroup.getTop() + ((LayoutParams) getLayoutParams())
                    .bottomMargin * 2;
        } else {
            return 0;
        }
    }

    @Override
    public void bindScreen(BasicMapScreen mapScreen, MapModeChooser mapController, MapConfig mapHint) {
        screenRef = new WeakReference<>(mapScreen);
        // The arrow updater follows the map by being registered as a map change listener on the
        // screen.
        ArrowOrientationUpdater arrowViewOrientationUpdater = new ArrowOrientationUpdater(mapController, arrowView);
        mapScreen.addMapChangeListener(arrowViewOrientationUpdater);
        mapControllerRef = new WeakReference<>(mapController);
        mapSettings = mapHint;

        if(currentPositionButton != null) {
            currentPositionButton.setOnClickListener(new LocationButtonListener(getContext(),
                    mapScreen));
        }

        // Buttons are only hidden here, never made visible, so for enabled features the visibility
        // set by the layout holds.
        if(!mapHint.isCurrentPositionEnabled() && currentPositionButton != null) {
            currentPositionButton.setVisibility(View.GONE);
        }

        if(!mapHint.isShowBoundingBoxEnabled() && boundingBoxButton != null) {
            boundingBoxButton.setVisibility(View.GONE);
        }

        // The list flyout button needs both the config option and compact mode; missing either one
        // hides it.
        if(!mapHint.isShowListFlyoutEnabled() || !mapScreen.isCompactMode()) {
            if(listFlyoutButton != null) {
                listFlyoutButton.setVisibility(View.GONE);
            }
        }

        View mapSettings = findViewById(R.id.button_map_settings);
        if(mapSettings != null) {
            // The settings button gets a click listener only when it is a button bar shortcut;
            // otherwise it is hidden.
            if(mapHint.isSettingsButtonBarShortcut()) {
                mapSettings.setOnClickListener(new MapScreenClickListener(this));
            } else {
                mapSettings.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a depth-first list of descendants down to the given depth. Level 2 returns children
     * and grandchildren; a ViewGroup at the last level is included but not entered.
     */
    private static List<View> collectChildViews(ViewGroup parent, int level) {
        List<View> result = new ArrayList<>();
        for(int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            result.add(child);
            if(child instanceof ViewGroup && level > 1) {
                result.addAll(collectChildViews((ViewGroup)child, level - 1));
            }
        }

        return result;
    }

    /**
     * Switches the mode of the content. In "LIST" mode, child views whose tag does not name the
     * mode are hidden; "MAP" restores their previous visibility.
     *
     * @param newMode The mode which should be switched to.
     */
    @Override
    public void setMode(@NonNull String newMode) {
        // Repeating the current mode does nothing, so a second LIST call cannot overwrite the
        // backup with states that are already hidden.
        if(newMode.equals(this.mode)) {
            return;
        }
        this.mode = newMode;
        if("LIST".equals(newMode)) {
            visibilityBackup.clear();
            for(View child : collectChildViews(this, 2)) {
                visibilityBackup.put(child, child.getVisibility());
                // Hidden when the tag is null, or is a String that does not contain the mode; for
                // example, tag "LIST|right" keeps its visibility. A tag of any other type is left
                // alone.
                if(child.getTag() == null || (child.getTag() instanceof String && !((String) child.getTag()).contains(newMode))) {
                    child.setVisibility(View.GONE);
                }
            }
            if(arrowView != null) {
                arrowView.setShown(false);
            }
        } else if("MAP".equals(newMode)) {
            // Only views recorded in the backup are restored; views added since then are
            // untouched. Modes other than LIST and MAP are only stored.
            for(View child : collectChildViews(this, 2)) {
                if(visibilityBackup.containsKey(child)) {
                    child.setVisibility(visibilityBackup.get(child));
                }
            }
            if(arrowView != null) {
                arrowView.setShown(true);
            }
        }
    }

    @Override
    public RelativeLayout getContentLayout() {
        return this;
    }
}
