/*
 * Inflates its own toggle layout, hides the augmented reality button and wires the mode button to
 * a sheet click listener before the base class sets up its views. Binding to a map screen stores
 * weak references to the screen and the mode chooser. It registers one bottom sheet event listener
 * on the first screen bound and passes the screen and map configuration on to the live map button.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.screen.BasicMapScreen;

import java.lang.ref.WeakReference;

/**
 * Map content whose mode button opens a bottom sheet with the map modes and layers instead of a
 * dialog.
 */
public class DefaultMapContentToggle extends DefaultMapContent {

    /**
     * Weak references, so this view does not keep the screen or mode chooser alive after they are
     * gone.
     */
    WeakReference<BasicMapScreen> screenReference;
    WeakReference<MapModeChooser> modeChooserReference;
    /**
     * Created on the first bind only; later binds reuse it.
     */
    BottomSheetEventListener dialogHolder;

    private LiveMapButton liveMapButton;

    public DefaultMapContentToggle(Context context) {
        super(context);
        initViews();
    }

    public DefaultMapContentToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DefaultMapContentToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void initViews() {
        // The layout is attached to this view (the last argument is true), so the lookups below
        // search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_default_map_content_toggle, this, true);
        liveMapButton = (LiveMapButton) findViewById(R.id.button_map_live_map);
        View modeButton = findViewById(R.id.button_map_mode);
        // Each button is optional in the layout, so it is null-checked before use.
        if (modeButton != null) {
            modeButton.setOnClickListener(new MapSheetClickListener(this));
        }
        View arButton = findViewById(R.id.button_map_augmented_reality);
        if (arButton != null) {
            arButton.setVisibility(View.GONE);
        }
        // The base setup runs only after this layout has been inflated and adjusted.
        super.initViews();
    }

    @Override
    public void bindScreen(BasicMapScreen mapScreen, MapModeChooser mapController, MapConfig mapHint) {
        super.bindScreen(mapScreen, mapController, mapHint);
        screenReference = new WeakReference<>(mapScreen);
        modeChooserReference = new WeakReference<>(mapController);
        // The null check keeps a rebind from registering a second listener. The listener stays
        // registered with the first screen it was created for.
        if (dialogHolder == null) {
            dialogHolder = new BottomSheetEventListener(mapScreen);
            mapScreen.addMapEventListener(dialogHolder);
        }
        // The button is bound on every bind, so its visibility follows the latest map
        // configuration.
        if (liveMapButton != null) {
            liveMapButton.bind(mapScreen, mapHint);
        }
    }
}
