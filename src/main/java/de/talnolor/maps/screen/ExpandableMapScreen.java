/*
 * Map screen that switches between a compact and an expanded map through a
 * RequestScreenMapInputLayout found in its view, and lets the user pick a location either by
 * snapping the map center or through a location search. Overlay animator pairs given before that
 * layout is known are queued in parallel lists and handed over once onCreateView finds it. Snap
 * results arrive from mapBridge, which has this screen as its snap listener, and slide events come
 * in through onSlide; a resting slide recenters the map after a 200 ms debounce on a main-thread
 * handler. MapTouchDispatcher, SelectionCallback and SelectionRunnable reach back into the
 * package-visible fields gestureDetectors, gestureListener and mapInputLayout.
 */
package de.talnolor.maps.screen;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.LocationSnapper;
import de.talnolor.maps.SnapListener;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.maps.flyout.LocationFlyout;
import de.talnolor.maps.flyout.MapFlyout;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.SlideListener;
import de.talnolor.ui.StateListener;
import de.talnolor.ui.animation.AnimatorProvider;
import de.talnolor.ui.screens.LocationSearchBuilder;

import de.talnolor.ui.view.RequestScreenMapInputLayout;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExpandableMapScreen extends BasicMapScreen implements SnapListener, StateListener, SlideListener {

    /**
     * Main-thread handler, so the delayed recenter runs on the UI thread whatever thread
     * scheduleCenterOn is called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single reusable runnable; scheduleCenterOn cancels it before reposting, so at most one
     * recenter is pending at a time.
     */
    private final PendingDataRunnable pendingCenterUpdate = new PendingDataRunnable(this);
    /**
     * Stays null until onCreateView finds a RequestScreenMapInputLayout. While it is null, the
     * methods that check for it only store flags or queue overlay pairs.
     */
    RequestScreenMapInputLayout mapInputLayout;
    /**
     * Pushed into the layout in onCreateView and setExpandingAllowed, and also gates
     * setPanelAllowed and setPanelCollapsible.
     */
    boolean expandingEnabled = true;
    /**
     * Parallel lists: the key at index i pairs with the value at index i. Both are filled by
     * addOverlayPair and emptied together by flushPendingItems.
     */
    private final List<AnimatorProvider> pendingAddKeys = new ArrayList<>();
    private final List<AnimatorProvider> pendingAddValues = new ArrayList<>();
    /**
     * Parallel lists for bindOverlayPair, kept in step the same way as the add lists above.
     */
    private final List<AnimatorProvider> pendingBindKeys = new ArrayList<>();
    private final List<AnimatorProvider> pendingBindValues = new ArrayList<>();
    /**
     * Created in the constructor only when trackingFlag is set, or when minimizing is off and
     * search is on. Otherwise it is null and the panel setters do nothing.
     */
    private LocationSearchMenuListener expandingController;
    /**
     * Read by MapTouchDispatcher, which passes each touch on the minimize control to every
     * detector. Because this is a set, adding the same detector twice has no effect.
     */
    final Set<GestureDetector> gestureDetectors = new HashSet<>();
    final LocationSnapper mapBridge = new LocationSnapper(this);
    /**
     * Also used by onSlide, which needs its lastPosition, and by SelectionRunnable to suppress the
     * next update.
     */
    final MapCameraListener gestureListener = new MapCameraListener(this);
    private boolean minimizeEnabled = true;
    private boolean closeOnFlyoutDismiss = false;
    /**
     * Mirrors the last value given to setCenterMarkerEnabled, so the setting is kept even before
     * the layout exists.
     */
    boolean centerMarkerEnabled = true;

    /**
     * Uses the domain "picker" and keeps search enabled.
     */
    public ExpandableMapScreen(AppHost talnolorContext, TalnolorFragment parentScreen, boolean minimizeEnabled) {
        this("picker", talnolorContext, parentScreen, minimizeEnabled);
    }

    /**
     * Minimizing defaults to true.
     */
    public ExpandableMapScreen(AppHost talnolorContext, TalnolorFragment parentScreen) {
        this(talnolorContext, parentScreen, true);
    }

    public ExpandableMapScreen(@Nullable String domain, AppHost talnolorContext, TalnolorFragment talnolorFragment, boolean minimizeEnabled) {
        this(domain, talnolorContext, talnolorFragment, minimizeEnabled, true);
    }

    public ExpandableMapScreen(@Nullable String domain, AppHost appHost, TalnolorFragment talnolorFragment, boolean minimizeEnabled, boolean searchEnabled) {
        super(domain, appHost, talnolorFragment);
        this.minimizeEnabled = minimizeEnabled;
        this.mapBridge.setSnapListener(this);
        addMapChangeListener(this.gestureListener);
        // Example: with trackingFlag false and minimizeEnabled true, no controller is made; with
        // minimizeEnabled false and searchEnabled true, one is created and registered.
        if (ContextUtils.trackingFlag || (!minimizeEnabled && searchEnabled)) {
            this.expandingController = new LocationSearchMenuListener(this, this.talnolorContext, this, super.getActionListener());
            addMapChangeListener(this.expandingController);
        }
        getLiveMapController().setEnabled(false);
    }

    /**
     * When set, a dismissed flyout, which is showFlyout(null), also collapses the map.
     */
    public void setCloseOnFlyoutDismiss(boolean enabled) {
        this.closeOnFlyoutDismiss = enabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup below is null-checked, so any of these views may be absent from the layout.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView != null) {
            View mapButtonContainer = contentView.findViewById(R.id.container_minimize_map);
            // The container's visibility is only touched when minimizing is enabled; it is then
            // shown unless trackingFlag is set.
            if (mapButtonContainer != null && this.minimizeEnabled) {
                mapButtonContainer.setVisibility(!ContextUtils.trackingFlag ? View.VISIBLE : View.GONE);
            }
            View mapButton = contentView.findViewById(R.id.button_minimize_map);
            if (mapButton != null) {
                mapButton.setVisibility(View.VISIBLE);
                mapButton.setOnClickListener(new CloseMapClickListener(this));
                if (mapButton instanceof ImageView) {
                    ((ImageView) mapButton).setColorFilter(ContextCompat.getColor(getContext(), R.color.haf_request_map_icon_collapse), PorterDuff.Mode.SRC_IN);
                }
            }
            // Touch forwarding goes to the button when it exists, otherwise to its container,
            // never to both.
            if (mapButton != null) {
                installTouchListener(mapButton);
            } else if (mapButtonContainer != null) {
                installTouchListener(mapButtonContainer);
            }
            View inputLayout = contentView.findViewById(R.id.frag_map_container);
            if (inputLayout instanceof RequestScreenMapInputLayout) {
                this.mapInputLayout = (RequestScreenMapInputLayout) inputLayout;
            }
            if (this.mapInputLayout != null) {
                this.mapInputLayout.setExpandingEnabled(this.expandingEnabled);
                this.mapInputLayout.setMapScreen(this);
                this.mapInputLayout.setVisibility(View.VISIBLE);
                // Must come after mapInputLayout is assigned, because flushPendingItems calls into
                // it.
                flushPendingItems();
                if (mapButtonContainer != null) {
                    // Goes straight to the layout here, since the layout is known to be non-null
                    // at this point.
                    bindOverlayPair(new RestoreExitAnimator(this, mapButtonContainer), new RestoreEnterAnimator(this, mapButtonContainer));
                }
            }
            // Without the layout found above, only the flag is stored.
            applyCrosshairConfig();
            // The fast selector pair is bound whether or not the layout was found; bindOverlayPair
            // queues it when the layout is missing.
            View fastSelector = contentView.findViewById(R.id.view_map_fastselector);
            if (!ContextUtils.trackingFlag && fastSelector != null) {
                fastSelector.setTag("T|left|top");
                bindOverlayPair(new RestoreExitAnimator(this, fastSelector), new RestoreEnterAnimator(this, fastSelector));
            }
            ImageButton searchButton = (ImageButton) contentView.findViewById(R.id.button_search);
            if (searchButton != null) {
                searchButton.setOnClickListener(new MapScreenClickListener(this));
            }
        }
        return contentView;
    }

    /**
     * Replays queued calls in their original order, adds first and then binds, and empties the
     * queues so a later flush does not repeat them. Only called once mapInputLayout is non-null.
     */
    private void flushPendingItems() {
        for (int index = 0; index < this.pendingAddKeys.size(); index++) {
            this.mapInputLayout.addMapOverlays(this.pendingAddKeys.get(index), this.pendingAddValues.get(index));
        }
        this.pendingAddKeys.clear();
        this.pendingAddValues.clear();

        for (int index = 0; index < this.pendingBindKeys.size(); index++) {
            this.mapInputLayout.removeMapOverlays(this.pendingBindKeys.get(index), this.pendingBindValues.get(index));
        }
        this.pendingBindKeys.clear();
        this.pendingBindValues.clear();
    }

    private void installTouchListener(View mapButton) {
        mapButton.setOnTouchListener(new MapTouchDispatcher(this));
    }

    @Override
    public void onSnapped(@NonNull Location2 loc) {
        onSnappedUpdated(loc, false);
    }

    @Override
    public void onSnappedUpdated(@NonNull Location2 selected, boolean updated) {
        // Nothing happens while getMapAction() or getMapMode() returns 1. The layout must already
        // exist when a snap arrives.
        if (!(this.mapInputLayout.getMapAction() == 1 || this.mapInputLayout.getMapMode() == 1)) {
            // An updated snap hides the center marker and selects the location. A plain snap from
            // onSnapped instead gets the picker icon on its flyout.
            if (updated) {
                this.mapInputLayout.setHideCenterMarker(true);
                selectLocation(selected);
            }
            LocationFlyout flyout = new LocationFlyout(this.talnolorContext, selected, this);
            if (!updated) {
                flyout.setIconRes(R.drawable.haf_ic_target_picker_normal);
            }
            showFlyout(flyout);
            // Map input is finished only after the flyout for the snapped location is shown.
            this.mapInputLayout.finishMapInput();
        }
    }

    @Override
    public void showFlyout(MapFlyout flyout) {
        super.showFlyout(flyout);
        // Passing null dismisses the flyout; with closeOnFlyoutDismiss set, that also collapses
        // the map through setExpanded(false).
        if (flyout == null && this.closeOnFlyoutDismiss) {
            setExpanded(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners registered here are removed in onStop, which keeps the pair balanced across
        // start and stop cycles.
        if (this.mapInputLayout != null) {
            this.mapInputLayout.addMapStateListener(this);
            this.mapInputLayout.addMapMoveListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mapInputLayout != null) {
            this.mapInputLayout.removeMapStateListener(this);
            this.mapInputLayout.removeMapMoveListener(this);
        }
    }

    @Override
    public void onStateChanged(int mode) {
        // Modes 1 and 2 both record the same event; other modes are ignored.
        switch (mode) {
            case 1:
                TrackingManager.trackEvent("expandablemap-used", new TrackingParam[0]);
                return;
            case 2:
                TrackingManager.trackEvent("expandablemap-used", new TrackingParam[0]);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSlide(int state, float x, float y) {
        // Recenters only for slide state 2 with both offsets within 20 of zero, after the camera
        // listener has seen a position, and while nothing is selected. Example: x 12 and y -5
        // qualify; x 25 does not.
        if (state == 2 && Math.abs(x) <= 20.0f && Math.abs(y) <= 20.0f && this.gestureListener.lastPosition != null && getSelectedLocation() == null) {
            scheduleCenterOn(getCenter());
        }
    }

    /**
     * Debounces the recenter: the pending runnable is removed first, so calls less than 200 ms
     * apart leave only the last position to be applied.
     */
    private synchronized void scheduleCenterOn(GeoPoint pos) {
        this.handler.removeCallbacks(this.pendingCenterUpdate);
        this.pendingCenterUpdate.setData(pos);
        this.handler.postDelayed(this.pendingCenterUpdate, 200);
    }

    /**
     * Makes the same call as setExpanded(false), but without its null check or mode check.
     */
    public void collapseMap() {
        this.mapInputLayout.startMapInput();
    }

    public boolean isInExpandedMode() {
        return this.mapInputLayout != null && this.mapInputLayout.getMapMode() == 2;
    }

    /**
     * Acts only when the mode has to change. Expanding stops map input unless the mode is already
     * 2; collapsing starts it unless the mode is already 1. Without a layout it does nothing.
     */
    public void setExpanded(boolean expand) {
        if (expand && this.mapInputLayout != null && this.mapInputLayout.getMapMode() != 2) {
            this.mapInputLayout.stopMapInput();
        } else if (!expand && this.mapInputLayout != null && this.mapInputLayout.getMapMode() != 1) {
            this.mapInputLayout.startMapInput();
        }
    }

    public void setInputEnabled(boolean enabled) {
        this.mapInputLayout.setMapInputEnabled(enabled);
    }

    /**
     * Applied at once when the layout exists, otherwise queued for flushPendingItems.
     */
    public void addOverlayPair(@NonNull AnimatorProvider key, @NonNull AnimatorProvider value) {
        if (this.mapInputLayout != null) {
            this.mapInputLayout.addMapOverlays(key, value);
            return;
        }
        this.pendingAddKeys.add(key);
        this.pendingAddValues.add(value);
    }

    /**
     * Like addOverlayPair, but routed to removeMapOverlays, and queued in its own lists when the
     * layout is missing.
     */
    public void bindOverlayPair(AnimatorProvider keyView, AnimatorProvider mainView) {
        if (this.mapInputLayout != null) {
            this.mapInputLayout.removeMapOverlays(keyView, mainView);
            return;
        }
        this.pendingBindKeys.add(keyView);
        this.pendingBindValues.add(mainView);
    }

    /**
     * The flag is stored even without a layout; the layout receives the inverted value.
     */
    private void setCenterMarkerEnabled(boolean enabled) {
        this.centerMarkerEnabled = enabled;
        if (this.mapInputLayout != null) {
            this.mapInputLayout.setDisableCenterMarker(!enabled);
        }
    }

    public void disableCenterMarker() {
        setCenterMarkerEnabled(false);
    }

    public void applyCrosshairConfig() {
        // Reads EXPANDING_MAP_WITH_CROSSHAIR from the app configuration, defaulting to true when
        // it is not set.
        setCenterMarkerEnabled(AppConfig.getInstance().getBoolean("EXPANDING_MAP_WITH_CROSSHAIR", true));
    }

    public void clearInput() {
        if (this.mapInputLayout != null) {
            this.mapInputLayout.resetMapInput();
        }
    }

    public void addGestureDetector(GestureDetector detector) {
        this.gestureDetectors.add(detector);
    }

    public void clearGestureDetectors() {
        this.gestureDetectors.clear();
    }

    @Override
    public void setMapPadding(int left, int top, int right, int bottom) {
        super.setMapPadding(left, top, right, bottom);
        // Only when trackingFlag is set, the center marker is shifted by half the padding
        // difference. Example: left 100 and right 20 give a horizontal offset of 40; integer
        // division truncates, so left 0 and right 15 give -7.
        if (ContextUtils.trackingFlag && this.mapInputLayout != null) {
            this.mapInputLayout.setMarkerOffsetHorizontal((left - right) / 2);
            this.mapInputLayout.setMarkerOffsetVertical((top - bottom) / 2);
        }
    }

    public void setPaddingTopAndFit(int top) {
        // Center and zoom are read before the padding changes, so the same view can be restored
        // after it.
        GeoPoint current = this.mapView.getCenter();
        float zoom = this.mapView.getZoom();
        super.setMapPaddingTop(top);
        // The refit is skipped when there is no center or when either E6 coordinate is exactly
        // zero.
        if (current != null && current.getLatitudeE6() != 0 && current.getLongitudeE6() != 0) {
            executeCommand(new MapOptions().setPoints(new GeoPoint[]{current}).setZoom(zoom));
        }
    }

    public void setExpandingAllowed(boolean allow) {
        // The flag is stored first so that setPanelAllowed below sees the new value; disallowing
        // also collapses the map.
        this.expandingEnabled = allow;
        if (!allow) {
            setExpanded(false);
        }
        if (this.mapInputLayout != null) {
            this.mapInputLayout.setExpandingEnabled(allow);
        }
        setPanelAllowed(allow);
    }

    public void setPanelAllowed(boolean allow) {
        if (this.expandingController != null) {
            // Search stays visible only if both expanding and this panel are allowed; for example,
            // expandingEnabled false hides it whatever allow is.
            this.expandingController.setSearchVisible(this.expandingEnabled && allow);
        }
    }

    public void setPanelCollapsible(boolean allow) {
        if (this.expandingController != null) {
            this.expandingController.setSearchActive(this.expandingEnabled && allow);
        }
    }

    final void showPickerDialog() {
        // The fragment returned here becomes the request that SelectionRunnable pushes back once a
        // result arrives.
        TalnolorFragment nextFragment = this.talnolorContext.getFragmentStackManager().getFragment(true);
        TalnolorFragment uncheckedLocationSearch = new LocationSearchBuilder(getContext(), nextFragment, new SelectionCallback(this, nextFragment)).build();
        this.talnolorContext.getFragmentStackManager().pushFragmentAt(uncheckedLocationSearch, null, 7);
    }

    @Override
    public void focusLocation(Location2 loc, boolean animate) {
        super.focusLocation(loc, animate);
        // Focusing a location always expands the map afterwards.
        setExpanded(true);
    }
}
