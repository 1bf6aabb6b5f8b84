/*
 * Rebuilds its content on each setup call. The mode chooser fills a multi-state toggle, and a live
 * map switch is added only when the screen provides a live map controller. The switch starts in
 * the screen's current live map state. It has one listener for check changes and a separate click
 * listener that records the "livemap" layer.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.livemap.LiveMapController;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.view.MultiStateToggleButton;

/**
 * Content of the map's bottom sheet: the map modes as a toggle and a switch for the live map
 * layer.
 */
public class MapMaterialBottomSheet extends LinearLayout {

    /**
     * Set during setup and read by the listeners attached there; null when the screen has no live
     * map.
     */
    LiveMapController mapController;

    public MapMaterialBottomSheet(Context context) {
        this(context, null);
    }

    public MapMaterialBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setup(MapModeChooser modeChooser, BasicMapScreen screen) {
        // Clearing first keeps repeated setup calls from stacking copies of the toggle and the
        // switch.
        removeAllViews();
        mapController = screen.getLiveMapController();

        MultiStateToggleButton modes = new MultiStateToggleButton(getContext());
        modeChooser.setupFlyoutToggle(modes);
        addView(modes);

        if (mapController != null) {
            SwitchCompat liveMap = new SwitchCompat(getContext());
            liveMap.setText(R.string.haf_livemap_trainposmode_title);
            liveMap.setChecked(screen.isLiveMapEnabled());
            liveMap.setOnCheckedChangeListener(new BottomSheetCheckListener(this));
            // This click listener is separate from the check listener above and receives the
            // switch itself plus the "livemap" key.
            liveMap.setOnClickListener(new LayerTrackingClickListener(this, liveMap, "livemap"));
            addView(liveMap);
        }
    }
}
