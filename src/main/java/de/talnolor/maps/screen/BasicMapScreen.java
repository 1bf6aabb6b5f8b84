/*
 * Hosts a map inside a fragment. The constructor builds the map controller and its helpers from a
 * MapConfig chosen by key. onCreateView inflates a root layout once, caches it, and swaps optional
 * header, footer and content views into the places of view stubs. Callers then add layers,
 * overlays and markers, move the camera and open flyouts through this class, which hands most of
 * the work to the MapController and to the route, selection and flyout helpers. Camera updates
 * with points go through executeCommand, which posts them to the main thread. Padding, preview
 * mode and click settings may be set before the view exists; they are kept in fields and applied
 * when onCreateView runs.
 */
package de.talnolor.maps.screen;

import de.talnolor.utils.UniqueItemList;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDataTypes.FlyoutType;
import de.talnolor.data.TalnolorDataTypes.MapHintType;
import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneyCollection2;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Location2;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MapProvider;
import de.talnolor.maps.MapTileSource;
import de.talnolor.maps.PermissionResultHandler;
import de.talnolor.maps.Polyline;
import de.talnolor.maps.MarkerType;
import de.talnolor.maps.flyout.MapFlyout;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.hint.FloatHolder;
import de.talnolor.maps.hint.HintSource;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.hint.MapLayerFactory;
import de.talnolor.maps.hint.OfflinePathRegistry;
import de.talnolor.maps.hint.QuickSelectionManager;
import de.talnolor.maps.livemap.FlyoutController;
import de.talnolor.maps.livemap.FlyoutState;
import de.talnolor.maps.livemap.LiveMapController;
import de.talnolor.maps.livemap.LocationMarkerManager;
import de.talnolor.maps.livemap.MapHintManager;
import de.talnolor.maps.livemap.MapLayerController;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.livemap.MapRefreshScheduler;
import de.talnolor.maps.location.MapEventListener;

import de.talnolor.maps.pojo.BoundingBox;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.target.LifecycleState;
import de.talnolor.maps.target.LifecycleTarget;
import de.talnolor.maps.view.BasicMapContent;
import de.talnolor.maps.view.BasicMapFooterView;
import de.talnolor.maps.view.BasicMapHeaderView;
import de.talnolor.maps.view.DefaultMapContentDialog;
import de.talnolor.maps.view.DefaultMapContentToggle;
import de.talnolor.maps.view.LiveMapButton;
import de.talnolor.maps.view.MobilityMapShortcutView;
import de.talnolor.maps.view2.MapController;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.PaddingMarginUpdater;
import de.talnolor.utils.MapMarkerBitmaps;
import de.talnolor.utils.UniqueItemList;
import de.talnolor.utils.ViewUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * 显示地图的视图界面，是一个Fragment
 */
public class BasicMapScreen extends TalnolorFragment {

    /**
     * Map settings looked up by the key given to the constructor; the preview layout, clearing on
     * destroy, the bounding boxes and flyout expansion are all read from it.
     */
    MapConfig mapConfig;

    /**
     * Built from mapConfig in initMap; it supplies the map mode, the current position and the
     * per-item enabled flags that applyProductFilter sets.
     */
    QuickSelectionManager productFilter;

    /**
     * 显示地图的控件
     */
    protected MapController mapView;

    /**
     * Handles the map content toggles; onCreateView enables them and onDestroyView disables them
     * again.
     */
    MapModeChooser markerController;

    /**
     * Shows the selected location marker and the footwalk section; getSelectedLocation reads the
     * current location back from it.
     */
    protected LocationMarkerManager selectionHandler;

    /**
     * Created in onCreateView only when the config key is not preview, so it is null before the
     * view exists and for preview maps; every caller checks for null.
     */
    protected FlyoutController flyoutView;
    /**
     * Context stored by setSelectionContext and handed to each flyout in showFlyout, together with
     * the three offsets below: horizontal margin (X), top margin (Y) and bottom margin (Z).
     */
    protected ResultListener flyoutLocation;
    protected int flyoutOffsetX;
    protected int flyoutOffsetY;
    protected int flyoutOffsetZ;

    /**
     * Drives the live map and its route filter; the layer methods set its filter when connections
     * or journeys are added and clear it when the last layer is removed.
     */
    LiveMapController routeController;

    /**
     * Switches between list view and map view in onCreateView, depending on isSystemMode.
     */
    private MapScreenLayoutController visibilityHandler;

    /**
     * 快速选择器控制器
     */
    private MapRefreshScheduler fastSelectorManager;

    /**
     * Changed only through addMapChangeListener and removeMapChangeListener.
     */
    UniqueItemList<MapEventListener> mapChangeListeners;

    /**
     * Kept free of duplicates in insertion order by addSelectedItem, and passed to the settings
     * screens that openOptions opens.
     */
    List<HintSource> selectedItems;

    /**
     * Receives every lifecycle state reported by trackLifecycle.
     */
    private UniqueItemList<de.talnolor.maps.location.MapSelectionListener> mapEventListeners;

    /**
     * 显示底层地图地布局视图
     */
    ViewGroup rootView;
    /**
     * Found in the root layout by onCreateView, so it is null before that runs; setPreviewMode and
     * updateMapLayout hide it.
     */
    private RelativeLayout additionalContent;
    /**
     * Set from the constructor, or replaced in onCreateView when contentLayoutRes is non-zero;
     * null when createMapContent returned null and no content layout is set.
     */
    public BasicMapContent mapContent;
    private BasicMapHeaderView headerView;
    private BasicMapFooterView footerView;

    MapHintManager mapHintView;
    /**
     * 地图的加载提示器
     */
    private ViewGroup loadingIndicator;

    private MobilityMapShortcutView shortcutView;

    /**
     * When true the map controls are disabled. The initial value comes from the
     * MAP_COMPACT_MODE_DEFAULT setting; it is applied in onResume and setCompactMode and also
     * passed to the flyout controller.
     */
    private boolean compactMode;

    /**
     * Last collection passed to addJourneyCollection. It is stored before the null check, so a
     * null argument also overwrites it.
     */
    @Deprecated
    JourneyCollection2 lastArea;

    /**
     * Registered with the host's permission handler in onCreateView and unregistered in onDestroy.
     */
    private PermissionResultHandler mapReceiver;

    MapScreenActions screenAdapter;

    /**
     * Removed from the child fragment manager in onDestroyView when the screen is in system (list)
     * mode; otherwise the map controller's fragment is removed.
     */
    @Nullable
    StationListFragment mapFragment;

    /**
     * Click target in the root layout used in preview mode; null before onCreateView or when the
     * layout has no such view.
     */
    @Nullable
    private View previewClickReceiver;
    /**
     * Set by setPreviewMode and never reset here. onCreateView replays setPreviewMode with the
     * stored listener and description, so a call made before the view existed still takes effect.
     */
    private boolean previewMode = false;
    @Nullable
    private View.OnClickListener clickListener;
    private String contentDescription;

    /**
     * Layout resources for the header, footer and content stubs. 0 means no resource; in that case
     * any view passed to the constructor is used instead.
     */
    private int headerLayoutRes = 0;
    private int footerLayoutRes = 0;
    private int contentLayoutRes = 0;

    /**
     * When false, setMapPadding drops its calls entirely and does not store them as pending.
     */
    private boolean drawEnabled = true;

    /**
     * Whether newly shown flyouts open expanded; initialised from the config in initMap.
     */
    private boolean flyoutExpanded;

    /**
     * Picks the content view from the map option style: DIALOG and TOGGLE give the matching
     * content class. Any other value returns null, which leaves the screen with no content and no
     * live map button.
     */
    public static BasicMapContent createMapContent(Context context) {
        if ("DIALOG".equals(AppConfig2.getInstance().getMapOptionStyle())) {
            return new DefaultMapContentDialog(context);
        } else if ("TOGGLE".equals(AppConfig2.getInstance().getMapOptionStyle())) {
            return new DefaultMapContentToggle(context);
        } else {
            return null;
        }
    }

    /**
     * 转发到 {@link #BasicMapScreen(String, AppHost, TalnolorFragment)}
     */
    public BasicMapScreen(AppHost talnolorContext, TalnolorFragment parent) {
        this(null, talnolorContext, parent);
    }

    /**
     * 构造一个显示地图的控件
     *
     * @param context 使用的地图的标记
     */
    public BasicMapScreen(@Nullable String context, AppHost talnolorContext, TalnolorFragment screen) {
        // The content view is created from the app config here; header and footer views start as
        // null.
        this(context, talnolorContext, screen, createMapContent(talnolorContext.getContext()), null, null);
    }

    public BasicMapScreen(@Nullable String context, AppHost talnolorContext, TalnolorFragment parent, BasicMapContent mapContent, BasicMapHeaderView headerView, BasicMapFooterView footerView) {
        super(talnolorContext);

        this.mapContent = mapContent;
        this.headerView = headerView;
        this.footerView = footerView;
        this.compactMode = AppConfig2.getInstance().getBoolean("MAP_COMPACT_MODE_DEFAULT", false);

        // A null key falls back to default, so initMap always receives a non-null key.
        initMap(context == null ? "default" : context, parent);
    }

    private void initMap(@NonNull String context, TalnolorFragment screen) {
        // The config must be loaded first, because the filter, the map view and most helpers below
        // are built from it.
        mapConfig = MapConfig.getInstance(getContext(), context);
        productFilter = new QuickSelectionManager(mapConfig);

        OfflinePathRegistry.getInstance().load();

        flyoutExpanded = mapConfig.isFlyoutsInitiallyExpanded();
        // The actions object is created and registered as action listener before the map exists;
        // getActionListener returns the same object.
        screenAdapter = new MapScreenActions(this, talnolorContext, this, screen);
        screenAdapter.updateSearchAction();
        setActionListener(screenAdapter);

        // The map controller must exist before the selection listener is set and before the
        // helpers that receive mapView are built.
        mapView = MapProvider.getInstance().createMapView(getContext(), mapConfig);

        mapView.setSelectionListener(new MapSelectionListener(this));

        // The listener collections are created here; trackLifecycle and the add methods expect
        // them to be non-null.
        mapChangeListeners = new UniqueItemList<>();
        mapEventListeners = new UniqueItemList<>();
        selectedItems = new LinkedList<>();

        visibilityHandler = new MapScreenLayoutController(this);

        markerController = new MapModeChooser(getContext(), this, mapView, visibilityHandler);
        mapReceiver = new PermissionResultHandler(getContext(), this);

        // The live map button is looked up only in content passed to the constructor. Content
        // inflated later from contentLayoutRes is not searched, so mapButton stays null for it.
        LiveMapButton mapButton = null;
        if (mapContent != null) {
            mapButton = (LiveMapButton) mapContent.findViewById(R.id.button_map_live_map);
        }
        routeController = new LiveMapController(this, talnolorContext, mapView, mapButton);
        selectionHandler = new LocationMarkerManager(getContext(), mapView);
        fastSelectorManager = new MapRefreshScheduler(talnolorContext, mapConfig, this, productFilter);
        new MapLayerController(mapConfig, this);

        mapHintView = new MapHintManager(getContext());
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (mapView != null) {
            mapView.refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing before adding keeps the callback registered only once, even when onCreateView
        // runs several times for the same screen.
        talnolorContext.getPermissionHandler().removeResultCallback(mapReceiver);
        talnolorContext.getPermissionHandler().addResultCallback(mapReceiver);

        // The root layout is inflated once and reused. Later calls only detach it from its
        // previous parent, since a view cannot be attached to two parents.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate("preview".equals(mapConfig.getKey()) ? R.layout.haf_screen_map_preview : R.layout.haf_screen_map, container, false);

            ViewStub headerStub = (ViewStub) rootView.findViewById(R.id.stub_map_header);
            // A header layout resource takes precedence over a header view passed to the
            // constructor. The inflated view must be a BasicMapHeaderView, or an
            // IllegalArgumentException is thrown.
            if (headerLayoutRes != 0) {
                headerStub.setLayoutResource(headerLayoutRes);
                View headerView = headerStub.inflate();
                if (headerView instanceof BasicMapHeaderView) {
                    this.headerView = (BasicMapHeaderView) headerView;
                } else {
                    throw new IllegalArgumentException("Invalid header specified!");
                }
            } else if (headerView != null) {
                // A supplied header is first detached from any earlier parent, then inserted at
                // the stub's index with the stub's layout params, so it takes the stub's exact
                // place.
                if (headerView.getParent() != null) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                ViewGroup parent = (ViewGroup) headerStub.getParent();
                int index = parent.indexOfChild(headerStub);
                parent.removeView(headerStub);
                parent.addView(headerView, index, headerStub.getLayoutParams());
            }
            // Whichever header ends up in the layout is tagged, including one inflated from a
            // resource.
            if (headerView != null) {
                headerView.setTag(getContext().getString(R.string.haf_layouttag_map_header));
            }

            // The footer stub follows the same rules as the header: the resource first, otherwise
            // the supplied view.
            ViewStub footerStub = (ViewStub) rootView.findViewById(R.id.stub_map_footer);
            if (footerLayoutRes != 0) {
                footerStub.setLayoutResource(footerLayoutRes);
                View footerView = footerStub.inflate();
                if (footerView instanceof BasicMapFooterView) {
                    this.footerView = (BasicMapFooterView) footerView;
                } else {
                    throw new IllegalArgumentException("Invalid header specified!");
                }
            } else if (footerView != null) {
                if (footerView.getParent() != null) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                ViewGroup parent = (ViewGroup) footerStub.getParent();
                int index = parent.indexOfChild(footerStub);
                parent.removeView(footerStub);
                parent.addView(footerView, index, footerStub.getLayoutParams());
            }
            if (footerView != null) {
                footerView.setTag(getContext().getString(R.string.haf_layouttag_map_footer));
            }

            ViewStub contentStub = (ViewStub) rootView.findViewById(R.id.stub_map_content);
            // Content is bound to this screen, the mode chooser and the config in both branches,
            // so content inflated from a resource gets the same setup as supplied content.
            if (contentLayoutRes != 0) {
                contentStub.setLayoutResource(contentLayoutRes);
                View contentView = contentStub.inflate();
                if (contentView instanceof BasicMapContent) {
                    this.mapContent = (BasicMapContent) contentView;
                    mapContent.bindScreen(this, markerController, mapConfig);
                } else {
                    throw new IllegalArgumentException("Invalid header specified!");
                }
            } else if (mapContent != null) {
                if (mapContent.getParent() != null) {
                    ((ViewGroup) mapContent.getParent()).removeView(mapContent);
                }
                ViewGroup parent = (ViewGroup) contentStub.getParent();
                int index = parent.indexOfChild(contentStub);
                parent.removeView(contentStub);
                parent.addView(mapContent, index, contentStub.getLayoutParams());
                mapContent.bindScreen(this, markerController, mapConfig);
            }
            if (mapContent != null) {
                mapContent.setTag(getContext().getString(R.string.haf_layouttag_map_content));
            }

            // Preview maps get no flyout controller, which sends showFlyout, setFlyoutState and
            // getFlyoutType down their no-flyout paths.
            if (!"preview".equals(mapConfig.getKey())) {
                flyoutView = new FlyoutController(rootView, compactMode, this);
            }

            loadingIndicator = (ViewGroup) rootView.findViewById(R.id.view_map_loading_indicator);

            // The shortcut view is optional in the layout; when present, the refresh scheduler
            // drives it.
            shortcutView = (MobilityMapShortcutView) rootView.findViewById(R.id.view_map_fastselector);
            if (shortcutView != null) {
                //noinspection unchecked
                shortcutView.setManager(fastSelectorManager);
            }

            additionalContent = (RelativeLayout) rootView.findViewById(R.id.view_map_additional_content);
            previewClickReceiver = rootView.findViewById(R.id.view_map_preview_mode_click_receiver);
            // Replays a preview mode set before the view existed, now that the click receiver and
            // the views to hide have been found.
            if (previewMode) {
                setPreviewMode(clickListener, contentDescription);
            }
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // Runs on every call, also for a reused root view, so the list or map view always matches
        // the current map mode.
        if (isSystemMode()) {
            visibilityHandler.showListView();
        } else {
            visibilityHandler.showMapView();
        }
        if (flyoutView != null) {
            flyoutView.populateFlyout();
        }

        // Shows again whatever location the selection handler already holds, so a selection
        // survives view recreation.
        selectionHandler.showLocationMarker(selectionHandler.getLocation());

        // Padding requested while rootView was null is applied now and the flag is cleared;
        // setMapPadding still checks drawEnabled at this point.
        if (pendingLayout) {
            setMapPadding(pendingPaddingLeft, pendingPaddingTop, pendingPaddingRight, pendingPaddingBottom);
        }
        pendingLayout = false;

        if (mapContent != null) {
            markerController.updateToggles(true);
        }

        return rootView;
    }

    private boolean isSystemMode() {
        // True only when a map mode is set and its system mode list flag is exactly Boolean.TRUE;
        // a null flag counts as false.
        return productFilter.getMapMode() != null && Boolean.TRUE.equals(productFilter.getMapMode().getSystemModeList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trackLifecycle(LifecycleState.ONDESTROY);
        talnolorContext.getPermissionHandler().removeResultCallback(mapReceiver);
        // Markers and map state are cleared only when the config asks for it; otherwise they are
        // left untouched after destruction.
        if (routeController != null && mapConfig.isClearOnDestroy()) {
            routeController.clearMarkers();
        }
        if (mapView != null && mapConfig.isClearOnDestroy()) {
            mapView.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reverses the toggle enabling done in onCreateView.
        markerController.updateToggles(false);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removes the child fragment that belongs to the current mode. commitAllowingStateLoss
        // lets this run after state was saved, and executePendingTransactions applies the removal
        // before the root view is detached.
        transaction.remove(isSystemMode() ? mapFragment : mapView.getFragment());
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        // Detaching keeps the cached rootView free, so the next onCreateView can attach it again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        trackLifecycle(LifecycleState.DETACH);
    }

    @Override
    public void onPause() {
        super.onPause();
        trackLifecycle(LifecycleState.PAUSE);
        if (selectionHandler != null) {
            // Clears the footwalk section when the screen is left; the location marker is kept.
            selectionHandler.showFootwalkSection((GeoPoint) null);
        }
        // Hints are detached here and reattached to the loading indicator in onResume.
        mapHintView.detachHints();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLifecycle(LifecycleState.RESUME);
        mapHintView.attachHints(loadingIndicator);
        // Controls are set again from compactMode on each resume.
        mapView.setControlsEnabled(!compactMode);
        updateMapLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (flyoutView != null) {
            flyoutView.updateWidth();
        }
    }

    @Override
    public MenuActionListener getActionListener() {
        return screenAdapter;
    }

    private void updateMapLayout() {
        // A status of 0 counts as the map being available. Any other value hides the additional
        // content, the shortcuts and the map content, and restyles the fallback view below.
        boolean mapVisible = mapView.getAvailabilityStatus() == 0;
        ViewUtils.setVisibleOrGone(additionalContent, mapVisible);
        // Shortcuts are shown only with an available map, a shortcut view and at least one
        // shortcut.
        ViewUtils.setVisibleOrGone(shortcutView, mapVisible && shortcutView != null && shortcutView.hasShortcuts());
        ViewUtils.setVisibleOrGone(mapContent, mapVisible);
        if (!mapVisible) {
            // descend to the first child of the map container that is not a FrameLayout
            View container = rootView.findViewById(R.id.frag_map_container);
            // Walks down nested FrameLayouts through the first child of each. If a level has no
            // children, the loop ends with null and nothing is restyled.
            while (container instanceof FrameLayout) {
                container = ((ViewGroup) container).getChildAt(0);
            }
            if (container instanceof LinearLayout) {
                // Padding and margin both use the medium dimension. The view is pushed down by it,
                // aligned top-center and given the content background.
                int padding = getContext().getResources().getDimensionPixelSize(R.dimen.haf_medium);
                int margin = getContext().getResources().getDimensionPixelSize(R.dimen.haf_medium);
                ((FrameLayout.LayoutParams) container.getLayoutParams()).setMargins(0, margin, 0, 0);
                ((LinearLayout) container).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.haf_background_content));
                container.setPadding(padding, padding, padding, padding);
                container.requestLayout();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        trackLifecycle(LifecycleState.START);
        if (mapContent != null) {
            mapContent.onActivated();
        }
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        String trackingStyle = mapConfig.getKey();
        // Only these three config keys are tracked as screens; any other key is not tracked.
        if ("mobilitymap".equals(trackingStyle)) {
            TrackingManager.trackScreen(getActivity(), "mobilitymap-main");
        } else if ("trafficnews".equals(trackingStyle)) {
            TrackingManager.trackScreen(getActivity(), "trafficnews-main");
        } else if ("livemap".equals(trackingStyle)) {
            TrackingManager.trackScreen(getActivity(), "livemap-main");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        trackLifecycle(LifecycleState.STOP);
        if (mapContent != null) {
            mapContent.onDeactivated();
        }
    }

    void showChildFragment(Fragment fragment) {
        // Returns without effect while the fragment is not added. Otherwise the replace is
        // executed immediately, so the new fragment is in the container when this method returns.
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frag_map_container, fragment);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    public MapConfig getMapConfig() {
        return mapConfig;
    }

    /**
     * Adds the tile source to the map and, when content exists, also lets it add an overlay to the
     * content layout; removeMapListener undoes both steps.
     */
    public synchronized void addMapListener(@NonNull MapTileSource listener) {
        this.mapView.addTileOverlay(listener);
        if (this.mapContent != null) {
            listener.addOverlay(this.mapContent.getContentLayout());
        }
    }

    public synchronized void removeMapListener(@NonNull MapTileSource listener) {
        this.mapView.removeTileOverlay(listener);
        if (this.mapContent != null) {
            listener.removeOverlay(this.mapContent.getContentLayout());
        }

    }

    /**
     * Removes the tile source from the map only and leaves the content layout alone;
     * removeOverlayItem does the same.
     */
    public synchronized void removeOverlay(@NonNull MapTileSource item) {
        this.mapView.removeTileOverlay(item);
    }

    public LiveMapController getLiveMapController() {
        return this.routeController;
    }

    public void addOverlay(@NonNull MapTileSource tileSource) {
        this.mapView.addTileOverlay(tileSource);
    }

    public void removeOverlayItem(@NonNull MapTileSource tileSource) {
        this.mapView.removeTileOverlay(tileSource);
    }

    public AbstractMapLayer addConnection(Connection connection) {
        return this.addConnectionOverlay(connection, false);
    }

    /**
     * Builds a layer from the connection and adds it to the map. With withFixedStops false the
     * connection also becomes the route controller's filter; with true the filter is left as it
     * was.
     */
    public AbstractMapLayer addConnectionOverlay(Connection connection, boolean withFixedStops) {
        AbstractMapLayer abstractMapLayer = MapLayerFactory.createFromJourney(this.getContext(),
                connection, new MapScreenEventListener(this), withFixedStops);
        this.mapView.addMapListener(abstractMapLayer);
        if (!withFixedStops) {
            this.routeController.setRouteFilter(null, connection, abstractMapLayer);
        }

        return abstractMapLayer;
    }

    public boolean isLiveMapButtonShown() {
        return this.routeController.isLiveMapButtonAvailable();
    }

    public AbstractMapLayer addJourneySection(JourneySection journeySection) {
        // Connections go through addConnection and so also set the route filter. Every other
        // section is cast to GisElement and must be one.
        if (journeySection instanceof Connection) {
            return this.addConnection((Connection) journeySection);
        } else {
            AbstractMapLayer abstractMapLayer = MapLayerFactory.createFromGisElement(this.getContext(),
                    (GisElement) journeySection, new MapScreenEventListener(this));
            this.mapView.addMapListener(abstractMapLayer);
            return abstractMapLayer;
        }
    }

    public AbstractMapLayer addJourney(Connection2 connection) {
        AbstractMapLayer abstractMapLayer = MapLayerFactory.create(this.getContext(),
                connection, new MapScreenEventListener(this));
        this.mapView.addMapListener(abstractMapLayer);
        // The Connection2 fills the first filter argument, which addConnectionOverlay leaves null.
        this.routeController.setRouteFilter(connection, null, abstractMapLayer);
        return abstractMapLayer;
    }

    public AbstractMapLayer addLocation(Location2 location) {
        return this.addLocationMarker(location, MarkerType.NORMAL);
    }

    public AbstractMapLayer addLocationMarker(Location2 location,
                              MarkerType markerType) {
        AbstractMapLayer abstractMapLayer = MapLayerFactory.createFromItem(this.getContext(),
                location, markerType, new MapScreenEventListener(this));
        this.mapView.addMapListener(abstractMapLayer);
        return abstractMapLayer;
    }

    @NonNull
    public AbstractMapLayer addJourneyMarkers(List<TakeMeThereItem> takeMeThereItems) {
        AbstractMapLayer abstractMapLayer = MapLayerFactory.createFromList(this.getContext(), takeMeThereItems,
                new MapScreenEventListener(this));
        this.mapView.addMapListener(abstractMapLayer);
        return abstractMapLayer;
    }

    public AbstractMapLayer addMarkerGroup(Vector<MapMarker> markers) {
        AbstractMapLayer abstractMapLayer = MapLayerFactory.createFromItems(this.getContext(), markers, new MapScreenEventListener(this));
        this.mapView.addMapListener(abstractMapLayer);
        return abstractMapLayer;
    }

    @Deprecated
    public AbstractMapLayer addJourneyCollection(JourneyCollection2 journeyCollection) {
        lastArea = journeyCollection;
        // A null collection adds nothing and returns null.
        if (journeyCollection == null) {
            return null;
        }
        AbstractMapLayer abstractMapLayer = MapLayerFactory.createFromSet(this.getContext(), journeyCollection,
                new MapScreenEventListener(this));
        this.mapView.addMapListener(abstractMapLayer);
        return abstractMapLayer;
    }

    public AbstractMapLayer addArea(AbstractMapLayer mapLayer) {
        // A null layer is not added and is returned as null.
        if (mapLayer != null) {
            this.mapView.addMapListener(mapLayer);
        }
        return mapLayer;
    }

    public void removeOverlayItemFromMap(@NonNull AbstractMapLayer layer) {
        this.mapView.removeMapListener(layer);
        // When the last layer is gone, the route filter is cleared.
        if (this.mapView.getLayerCount() == 0) {
            this.routeController.setRouteFilter(null, null, null);
        }

    }

    public void showOverlayItem(@NonNull AbstractMapLayer layer) {
        this.zoomToOverlayItem(layer, false);
    }

    public void zoomToOverlayItem(@NonNull AbstractMapLayer layer, boolean useDefaultZoom) {
        // Collects every polyline point and every marker point of the layer. A layer without
        // points gives an empty array, which executeCommand ignores; a single point goes through
        // its loaded-area check.
        List<GeoPoint> geoPoints = new LinkedList<>();

        for (Polyline polyline : layer.getLayers()) {
            geoPoints.addAll(polyline.getPoints());
        }

        for (MapMarker marker : layer.getItemsCopy()) {
            geoPoints.add(marker.getPoint().toCoordinates());
        }

        // 15.5 is the zoom this class uses for single points; useDefaultZoom is passed through
        // from the caller.
        MapOptions mapUpdate = (new MapOptions()).setZoom(15.5F).setUseDefaultZoom(useDefaultZoom).setPoints(geoPoints.toArray(new GeoPoint[geoPoints.size()]));
        this.executeCommand(mapUpdate);
    }

    public void zoomToDefaultAnimated() {
        // If neither a config bounding box nor the LOCATION settings exist, no points are set, and
        // executeCommand then does nothing.
        MapOptions mapUpdate = (new MapOptions()).setAnimated(true);
        this.applyDefaultBounds(mapUpdate);
        this.executeCommand(mapUpdate);
    }

    public void moveCamera(MapOptions mapOptions) {
        this.executeCommand(mapOptions);
    }

    /**
     * Moves the camera to the user's current position when one is known, else to the default
     * area.
     */
    public void showPanel() {
        // A null product filter is treated like an unknown position.
        GeoPoint position = productFilter != null ? productFilter.getCurrentPosition() : null;
        if (position != null) {
            moveCamera(new MapOptions().setPoints(position).setZoom(15.5F).setUseDefaultZoom(false));
        } else {
            zoomToDefault();
        }
    }

    public void zoomToDefault() {
        MapOptions mapUpdate = new MapOptions();
        this.applyDefaultBounds(mapUpdate);
        // Without default bounds the command is skipped.
        if (mapUpdate.getPoints() != null) {
            this.executeCommand(mapUpdate);
        }

    }

    private void applyDefaultBounds(@NonNull MapOptions mapOptions) {
        GeoPoint sw;
        GeoPoint ne;
        AppConfig2 config;
        // The config bounding box takes precedence. The LOCATION settings are used only when it is
        // absent and all four keys are present; lat1/lon1 give the southwest corner and lat2/lon2
        // the northeast corner.
        if (this.mapConfig.getBoundingBox() != null) {
            BoundingBox boundingBox = this.mapConfig.getBoundingBox();
            sw = new GeoPoint(boundingBox.getMinLatitude(), boundingBox.getMinLongitude());
            ne = new GeoPoint(boundingBox.getMaxLatitude(), boundingBox.getMaxLongitude());
            mapOptions.setPoints(sw, ne);
        } else {
            config = AppConfig2.getInstance();
            if ((config.getStringOrNull("LOCATION_LAT1") != null) && (config.getStringOrNull("LOCATION_LAT2") != null) && (config.getStringOrNull("LOCATION_LON1") != null) && (config.getStringOrNull("LOCATION_LON2") != null)) {
                int lat1 = config.getInt("LOCATION_LAT1", Integer.MAX_VALUE);
                int lat2 = config.getInt("LOCATION_LAT2", Integer.MIN_VALUE);
                int lon1 = config.getInt("LOCATION_LON1", Integer.MAX_VALUE);
                int lon2 = config.getInt("LOCATION_LON2", Integer.MIN_VALUE);
                sw = new GeoPoint(lat1, lon1);
                ne = new GeoPoint(lat2, lon2);
                mapOptions.setPoints(sw, ne);
            }
        }

    }

    public void executeCommand(MapOptions mapOptions) {
        Handler handler;

        // With one point, the camera moves only if the point lies in the loaded area; otherwise a
        // position-outside hint is shown. Several points are posted without a check. Null or empty
        // points do nothing. Both runnables go to the main looper, so the update runs later on the
        // UI thread, even when called from it.
        if (mapOptions.getPoints() != null && mapOptions.getPoints().length == 1) {
            if (MapMarkerBitmaps.isInLoadedArea(mapOptions.getPoints()[0], this.mapConfig)) {
                handler = new Handler(Looper.getMainLooper());
                handler.post(new MapUpdateRunnable(this, mapOptions));
            } else {
                this.showNotificationHint(R.string.haf_map_notification_position_outside);
            }
        } else if (mapOptions.getPoints() != null && mapOptions.getPoints().length > 1) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(new MapUpdateRunnable2(this, mapOptions));
        }

    }

    private void trackLifecycle(LifecycleState state) {
        LifecycleTarget target = new LifecycleTarget(state);
        // The lifecycle state is wrapped once and passed to every registered listener.
        this.mapEventListeners.forEach(new MapLayerSelectionCallback(this, target));
    }

    public void addMapEventListener(@NonNull de.talnolor.maps.location.MapSelectionListener mapEventListener) {
        this.mapEventListeners.add(mapEventListener);
    }

    public void addMapChangeListener(@NonNull MapEventListener listener) {
        this.mapChangeListeners.add(listener);
    }

    public void addSelectedItem(@NonNull HintSource hintSource) {
        // Duplicates are not added again, but the menu is refreshed on every call.
        if (!this.selectedItems.contains(hintSource)) {
            this.selectedItems.add(hintSource);
        }
        this.screenAdapter.refreshMenu();
    }

    public void removeMapChangeListener(@NonNull MapEventListener listener) {
        this.mapChangeListeners.remove(listener);
    }

    /**
     * The values are only stored; they reach a flyout when showFlyout is next called.
     */
    public void setSelectionContext(@Nullable ResultListener location, int marginHorizontal, int marginTop, int marginBottom) {
        this.flyoutLocation = location;
        this.flyoutOffsetX = marginHorizontal;
        this.flyoutOffsetY = marginTop;
        this.flyoutOffsetZ = marginBottom;
    }

    public void showFlyout(MapFlyout flyout) {
        // A non-null flyout receives the stored context and offsets, and is expanded if
        // flyoutExpanded is set. A null flyout closes the panel and clears the location marker and
        // the footwalk section. Without a flyout controller nothing happens.
        if (this.flyoutView != null && flyout != null) {
            flyout.setData(this.flyoutLocation, this.flyoutOffsetX, this.flyoutOffsetY, this.flyoutOffsetZ);
            this.flyoutView.setFlyout(flyout);
            if (this.flyoutExpanded) {
                this.flyoutView.setState(FlyoutState.EXPANDED);
            }
        } else if (this.flyoutView != null) {
            this.flyoutView.setState(FlyoutState.CLOSED);
            this.selectionHandler.showLocationMarker((Location2) null);
            this.selectionHandler.showFootwalkSection((GeoPoint) null);
        }

    }

    public void setFlyoutState(@NonNull FlyoutState state) {
        if (this.flyoutView != null) {
            this.flyoutView.setState(state);
        }

    }

    public FlyoutType getFlyoutType() {
        // NONE is returned before onCreateView and for preview maps, where no controller exists.
        return this.flyoutView == null ? FlyoutType.NONE : this.flyoutView.getFlyoutType();
    }

    public boolean isLiveMapEnabled() {
        return this.routeController.isEnabled();
    }

    public void refreshMapMode(boolean enabled) {
        // The route controller is switched first, so the search action and the menu refresh see
        // the new state; the filter flag is set last.
        this.routeController.setEnabled(enabled);
        this.screenAdapter.updateSearchAction();
        this.screenAdapter.refreshMenu();
        this.routeController.setFilterFlag(enabled);
    }

    public QuickSelectionManager getProductFilter(){
        return this.productFilter;
    }

    /**
     * Keeps the camera inside the configured map area: zooms to the whole area if the targets span more
     * than it, or moves the center back inside if the targets lie outside.
     */
    void zoomToPoints(GeoPoint[] targetPositions, float zoomFactor) {
        int zoomOutDelta;
        int zoomOutDelta2;
        // Only the first two targets are used, as opposite corners. Nothing happens with fewer
        // than two targets or without a maximum bounding box.
        if (targetPositions != null && targetPositions.length > 1 && mapConfig.getBoundingBoxMax() != null) {
            BoundingBox fence = mapConfig.getBoundingBoxMax();
            int minLat = fence.getMinLatitude();
            int maxLat = fence.getMaxLatitude();
            int minLong = fence.getMinLongitude();
            int maxLong = fence.getMaxLongitude();
            // Coordinates are integer E6 values, so the halving here and the tenths below use
            // integer division.
            int middleLat = (maxLat + minLat) / 2;
            int middleLong = (maxLong + minLong) / 2;
            int deltaLat = maxLat - minLat;
            zoomOutDelta = maxLong - minLong;
            int zoomLat1 = Math.min(targetPositions[0].getLatitudeE6(), targetPositions[1].getLatitudeE6());
            int zoomLat2 = Math.max(targetPositions[0].getLatitudeE6(), targetPositions[1].getLatitudeE6());
            int zoomLong1 = Math.min(targetPositions[0].getLongitudeE6(), targetPositions[1].getLongitudeE6());
            int zoomLong2 = Math.max(targetPositions[0].getLongitudeE6(), targetPositions[1].getLongitudeE6());
            int deltaLat2 = zoomLat2 - zoomLat1;
            zoomOutDelta2 = zoomLong2 - zoomLong1;
            boolean zoomOut = true;
            // Case 1: the targets span more than twice the fence in both directions. Example with
            // a fence of lat 0..100 and long 0..100: targets (0,0) and (500,500) give spans of
            // 500, half is 250 > 100, so the whole fence is shown.
            if (deltaLat2 / 2 > deltaLat && zoomOutDelta2 / 2 > zoomOutDelta) {
                MapOptions mapUpdate;
                // With the OSM style the fence center is shown at zoomFactor + 1. With any other
                // style, GOOGLE being the default, the view fits the fence corners.
                if ("OSM".equals(AppConfig2.getInstance().getString("MAP_STYLE", "GOOGLE"))) {
                    mapUpdate = (new MapOptions()).setPoints(new GeoPoint[]{new GeoPoint(middleLat, middleLong)}).setZoom(zoomFactor + 1.0F);
                    this.executeCommand(mapUpdate);
                } else {
                    mapUpdate = (new MapOptions()).setPoints(new GeoPoint(minLat, minLong), new GeoPoint(maxLat, maxLong));
                    this.executeCommand(mapUpdate);
                }
            } else if (zoomLat2 < minLat || zoomLat1 > maxLat || zoomLong2 < minLong || zoomLong1 > maxLong) {
                int centerLat = zoomLat1 + deltaLat2 / 2;
                int centerLong = zoomLong1 + zoomOutDelta2 / 2;
                // Example with the same fence: targets at lat 200..220 and long 50..60 give
                // centerLat 210 and centerLong 55. Since 210 > 100, middleLat becomes 100 - 20/10
                // = 98; 55 stays, and the camera moves to (98, 55).
                if (centerLat < minLat) {
                    middleLat = deltaLat2 / 10 + minLat;
                } else {
                    middleLat = centerLat;
                }

                if (centerLat > maxLat) {
                    middleLat = maxLat - deltaLat2 / 10;
                }

                if (centerLong < minLong) {
                    middleLong = zoomOutDelta2 / 10 + minLong;
                } else {
                    middleLong = centerLong;
                }

                if (centerLong > maxLong) {
                    middleLong = maxLong - zoomOutDelta2 / 10;
                }

                // This path calls mapView.moveCamera directly, without executeCommand's
                // loaded-area check and main-thread posting. Otherwise zoomOut is cleared and no
                // hint is shown.
                if (middleLat != centerLat || middleLong != centerLong) {
                    MapOptions mapUpdate = (new MapOptions()).setPoints(new GeoPoint[]{new GeoPoint(middleLat, middleLong)}).setZoom(zoomFactor).setUseDefaultZoom(false);
                    this.mapView.moveCamera(mapUpdate);
                } else {
                    zoomOut = false;
                }
            } else {
                // Case 3: the targets overlap the fence and are not too wide; nothing changes.
                zoomOut = false;
            }

            if (zoomOut) {
                // The reset hint follows case 1 and any camera move made in case 2.
                this.showNotificationHint(R.string.haf_map_reset_to_area);
            }
        }

    }

    public void setDrawEnabled(boolean enabled) {
        this.drawEnabled = enabled;
    }

    private boolean pendingLayout = false;
    private int pendingPaddingLeft;
    private int pendingPaddingTop;
    private int pendingPaddingRight;
    private int pendingPaddingBottom;

    /**
     * Only the top value is new. Left, right and bottom come from the pending fields, which
     * setMapPadding writes only while rootView is null.
     */
    @Keep
    public void setMapPaddingTop(int top) {
        setMapPadding(pendingPaddingLeft, top, pendingPaddingRight, pendingPaddingBottom);
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        // Calls made while drawing is disabled are dropped, not deferred.
        if (!drawEnabled) {
            return;
        }
        // Before onCreateView the values are kept and applied there; after it they go at once to
        // the map controller and to the root view's offsets.
        if (rootView == null) {
            pendingLayout = true;
            pendingPaddingLeft = left;
            pendingPaddingTop = top;
            pendingPaddingRight = right;
            pendingPaddingBottom = bottom;
        } else {
            mapView.setPadding(left, top, right, bottom);

            new PaddingMarginUpdater(rootView).setOffsets(left, top, right, bottom);
        }
    }

    /**
     * Before the view exists this returns the pending value, which is 0 if none was set;
     * afterwards it returns the map controller's padding.
     */
    public int getMapPaddingLeft() {
        if (rootView == null) {
            return pendingPaddingLeft;
        } else {
            return mapView.getPaddingLeft();
        }
    }

    public void setCompactMode(boolean inNavMode) {
        this.compactMode = inNavMode;
        // Applied to the controller at once, and again on each onResume.
        this.mapView.setControlsEnabled(!this.compactMode);
    }

    public boolean isCompactMode() {
        return this.compactMode;
    }

    public void showNotificationHint(int hintTextResId) {
        this.mapHintView.showHintResource(MapHintType.NOTIFICATION, hintTextResId);
    }

    public void showLoadingHint(int hintTextResId) {
        this.mapHintView.showHintResource(MapHintType.LOADING_INDICATOR, hintTextResId);
    }

    /**
     * Queues the runnable in the hint manager together with its hint text resource.
     */
    public void postHint(int hintTextResId, Runnable runnable) {
        this.mapHintView.queueBackgroundTaskResource(hintTextResId, runnable);
    }

    public void setPreviewClickListener(@Nullable View.OnClickListener clickListener) {
        // Uses the home-module map description as the content description.
        this.setPreviewMode(clickListener, this.getContext().getResources().getString(R.string.haf_descr_home_module_map));
    }

    public void setPreviewMode(@Nullable View.OnClickListener clickListener, @Nullable String contentDescription) {
        // The flag and listener are stored so onCreateView can replay this call. Visibility 8 is
        // View.GONE; it hides the header, the footer, the content, the additional content, the
        // shortcut view and the flyout.
        this.previewMode = true;
        this.clickListener = clickListener;
        if (this.previewClickReceiver != null) {
            this.previewClickReceiver.setOnClickListener(clickListener);
            this.previewClickReceiver.setClickable(true);
        }

        this.setContentDescriptionText(contentDescription);
        if (this.headerView != null) {
            this.headerView.setVisibility(8);
        }

        if (this.footerView != null) {
            this.footerView.setVisibility(8);
        }

        if (this.mapContent != null) {
            this.mapContent.setVisibility(8);
        }

        if (this.additionalContent != null) {
            this.additionalContent.setVisibility(8);
        }

        if (this.rootView != null) {
            View view = this.rootView.findViewById(R.id.view_map_fastselector);
            if (view != null) {
                view.setVisibility(8);
            }

            view = this.rootView.findViewById(R.id.map_flyout);
            if (view != null) {
                view.setVisibility(8);
            }

            View container = this.rootView.findViewById(R.id.frag_map_container);
            if (container != null) {
                // 4 is View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, so the map container
                // and its children are hidden from accessibility services.
                ViewCompat.setImportantForAccessibility(container, 4);
            }
        }

    }

    TalnolorFragment getParentScreen2() {
        // Returns the fragment currently on top of the host's fragment stack; openOptions uses it
        // as the parent of the settings screens.
        return this.talnolorContext.getFragmentStackManager().getCurrentFragment();
    }

    public void setContentDescriptionText(String aString) {
        // Stored so the description is kept until the click receiver exists.
        this.contentDescription = aString;
        if (this.previewClickReceiver != null) {
            this.previewClickReceiver.setContentDescription(this.contentDescription);
        }

    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The receiver gets the listener only in preview mode; otherwise the listener is just
        // stored for a later setPreviewMode.
        if (this.previewMode && this.previewClickReceiver != null) {
            this.previewClickReceiver.setOnClickListener(this.clickListener);
        }
    }

    public Location2 getSelectedLocation() {
        return this.selectionHandler != null ? this.selectionHandler.getLocation() : null;
    }

    public void selectLocation(Location2 location) {
        if (this.selectionHandler != null) {
            this.selectionHandler.showLocationMarker(location);
            // A non-null location also clears the footwalk section; null clears only the marker.
            if (location != null) {
                this.selectionHandler.showFootwalkSection((GeoPoint) null);
            }
        }

    }

    public void selectCoordinate(GeoPoint coordinate) {
        if (this.selectionHandler != null) {
            this.selectionHandler.showFootwalkSection(coordinate);
        }
    }

    public void focusLocation(Location2 location2, boolean select) {
        // location2 must not be null, since its coordinates are read directly. The selection
        // runnable is posted first, and executeCommand posts the camera update to the same main
        // looper, so the selection runs first. A point outside the loaded area shows a hint
        // instead of moving the camera.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new SelectLocationRunnable(this, location2, select));
        MapOptions mapUpdate = (new MapOptions()).setPoints(new GeoPoint[]{location2.toCoordinates()}).setZoom(15.5F).setUseDefaultZoom(false);
        this.moveCamera(mapUpdate);
    }

    public void deselectLocation(Location2 location) {
        // Clears only when the current marker matches the given location, so deselecting any other
        // location has no effect.
        if (this.selectionHandler != null && this.selectionHandler.hasLocationMarker() && this.selectionHandler.getLocation().equals(location)) {
            this.selectionHandler.showLocationMarker((Location2) null);
            this.selectionHandler.showFootwalkSection((GeoPoint) null);
            if (this.flyoutView != null) {
                this.flyoutView.setState(FlyoutState.CLOSED);
            }
        }

    }

    public void refreshMap() {
        if (this.mapView != null) {
            this.mapView.refresh();
        }

    }

    public void setRouteVisible(boolean visible) {
        if (this.routeController != null) {
            this.routeController.setVisible(visible);
        }
    }

    public boolean isRouteShown() {
        return this.routeController != null && this.routeController.isVisible();
    }

    public void addRouteStop(Location2 location) {
        if (this.routeController != null) {
            this.routeController.setSelectedStation(location);
        }

    }

    @NonNull
    public List<Location2> getStopsInBounds(@Nullable GeoPoint[] bounds) {
        // Removes from the map controller's selected locations every entry outside the box spanned
        // by all given points. Example: points (lat 10, lon 20) and (lat 30, lon 5) give lat
        // 10..30 and lon 5..20, edges included. With null or fewer than two points the list is
        // returned unfiltered.
        List<Location2> result = this.mapView.getSelectedLocations();
        if (bounds != null && bounds.length >= 2) {
            int minLon = bounds[0].getLongitudeE6();
            int maxLat = bounds[0].getLatitudeE6();
            int maxLon = bounds[0].getLongitudeE6();
            int minLat = bounds[0].getLatitudeE6();

            for (GeoPoint geoPoint : bounds) {
                minLon = Math.min(minLon, geoPoint.getLongitudeE6());
                maxLat = Math.max(maxLat, geoPoint.getLatitudeE6());
                maxLon = Math.max(maxLon, geoPoint.getLongitudeE6());
                minLat = Math.min(minLat, geoPoint.getLatitudeE6());
            }

            Iterator<Location2> iterator = result.iterator();

            while (iterator.hasNext()) {
                GeoPoint point = iterator.next().toCoordinates();
                if (point.getLongitudeE6() < minLon || point.getLongitudeE6() > maxLon || point.getLatitudeE6() < minLat || point.getLatitudeE6() > maxLat) {
                    iterator.remove();
                }
            }
        }

        return result;
    }

    @Nullable
    public GeoPoint getCenter() {
        return this.mapView.getCenter();
    }

    public Point toScreenPoint(GeoPoint coord, Point point) {
        return this.mapView.toScreenPoint(coord, point);
    }

    public GeoPoint toMapCoordinate(Point screenPoint) {
        return this.mapView.toGeoPoint(screenPoint.x, screenPoint.y);
    }

    public void applyProductFilter(int products) {
        // Acts only when the mobility map is explicitly enabled, and then requires the external
        // product filter setting; without it the method throws.
        if (this.mapConfig.getMobilityMap() != null && this.mapConfig.getMobilityMap().getEnabled() != null && this.mapConfig.getMobilityMap().getEnabled()) {
            if (!this.mapConfig.isExternalProductFilterEnabled()) {
                throw new UnsupportedOperationException("no valid configuration for externalProductFilterEnabled");
            }

            for (QuickSelectionGroup group : this.mapConfig.getMobilityMap().getQuickSelectionGroup()) {
                for (QuickSelectionItem item : group.getQuickSelectionItem()) {
                    if (item.getLayerRef() != null && item.getLayerRef().getProductMask() != null) {
                        // Products 0 enables every item. Otherwise an item is enabled when its
                        // mask shares a bit with products: mask 0b0101 with products 0b0100 is
                        // enabled, with 0b0010 it is disabled. Items without a layer reference or
                        // mask keep their state.
                        boolean selected = products == 0 || (item.getLayerRef().getProductMask() & products) != 0;
                        this.productFilter.setItemEnabled(item, selected);
                    }
                }
            }
        }

    }

    public View getMapView() {
        // Returns the root layout, not the map controller, and null before onCreateView.
        return this.rootView;
    }

    public void addRouteStation(Connection connection) {
        this.routeController.setSelectedId(connection);
    }

    public void openOptions() {
        TrackingManager.trackEvent("mobilitymap-options-pressed", new TrackingParam[0]);
        // Without a map controller the settings start from zoom 0.
        float zoomLevel = this.mapView != null ? this.mapView.getZoomLevel() : 0.0F;

        // The zoom level is wrapped in a holder and passed to the settings screen together with
        // the selectedItems list.
        FloatHolder holder = new FloatHolder(zoomLevel);
        TalnolorFragment settingsScreen;
        // The config chooses between a single-page and a tabbed settings screen; either one is
        // pushed onto the host's fragment stack.
        if (this.mapConfig.isSettingsScreenSinglePage()) {
            settingsScreen = new MapSettingsUntabbedScreen(this.talnolorContext, this.getParentScreen2(), this.selectedItems, holder);
        } else {
            settingsScreen = new MapSettingsTabScreen(this.talnolorContext, this.getParentScreen2(), this.selectedItems, holder);
        }

        this.talnolorContext.getFragmentStackManager().pushFragmentAt(settingsScreen, null, 7);
    }
}
