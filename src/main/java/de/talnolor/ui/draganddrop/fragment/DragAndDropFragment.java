/*
 * Shows a two-column, non-scrolling grid of the current-position row, optional "Take me there"
 * items and history entries, and routes selections to the navigator. The constructor reads the
 * config to decide which sections exist and builds the adapter. onCreateView attaches the adapter
 * to the RecyclerView and wires the listeners. applyPendingStyle registers the permission callback
 * and refreshes the views, and markPaused unregisters it. With the fine-location permission, the
 * position is loaded through CurrentLocationHolder, which refreshes item 0 when a result arrives;
 * without it, the position is reset to a placeholder.
 */
package de.talnolor.ui.draganddrop.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.LoadingIndicator;
import de.talnolor.app.MainConfig;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.draganddrop.DragAndDropLayoutManager;
import de.talnolor.ui.draganddrop.adapter.DragAndDropAdapter;
import de.talnolor.ui.takemethere.view.TakeMeThereView;
import de.talnolor.ui.takemethere.viewmodel.ItemDetailsOpener;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.GridItemDecoration;
import de.talnolor.utils.LocationLoader;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.ViewUtils;

/**
 * Fragment showing the drag-and-drop list of current position, "Take me there" and history items.
 */
public class DragAndDropFragment extends TalnolorFragment {

    private TakeMeThereView takeMeThereView;

    private CurrentLocationHolder currentPositionHolder;

    private final int SPAN_COUNT = 2;

    /**
     * Read directly by LocationRefreshRunnable and CurrentLocationRefreshRunnable in this package.
     */
    DragAndDropAdapter adapter;

    /**
     * Null when the builder's setListener was never called; every selection path checks it before
     * use.
     */
    LocationMapper navigator;

    FineLocationPermission permissionHelper;

    /**
     * Controls only the separate TakeMeThereView, in bindListeners and updateTakeMeThereView; the
     * adapter's current-position row depends on currentPositionHolder instead.
     */
    private boolean showCurrentPosition;

    private View rootView;

    private PermissionCallback permissionListener;

    /**
     * Creates a new fragment with the given builder.
     */
    DragAndDropFragment(DragAndDropFragmentBuilder builder) {
        super(builder.app);
        this.navigator = builder.listener;
        permissionListener = new PermissionResultListener(this);
        permissionHelper = new FineLocationPermission(
                getContext());

        //Decide which items should be shown here based on the config.
        LoadingIndicator style = MainConfig.getInstance2().getDragAndDropTmtStyle();
        // The BAR and LIST styles exclude each other, so at most one of the separate view and the
        // in-grid items is used; with Take me there disabled, neither is.
        showCurrentPosition = style == LoadingIndicator.BAR
                && AppConfig2.getInstance3().isTakeMeThereEnabled();
        // With the LIST style the TakeMeThereManager items go into the grid itself; otherwise the
        // adapter gets null and has no such rows.
        boolean showTakeMeThere = style == LoadingIndicator.LIST
                && AppConfig2.getInstance3().isTakeMeThereEnabled();

        //Show the users current position if configured
        if (AppConfig2.getInstance3().getBoolean("DRAG_AND_DROP_SHOW_CURRENT_POS", true)) {
            // The holder starts with the placeholder location. Without it the adapter has no item
            // at position 0, and updateCurrentPosition does nothing.
            currentPositionHolder = new CurrentLocationHolder(this,
                    permissionHelper.isGranted(), LocationUtils.createCurrentPositionLocation(getContext()));
        }

        // currentPositionHolder stays null when the config flag is false, which removes the
        // position-0 row from the adapter and makes updateCurrentPosition do nothing.
        adapter = new DragAndDropAdapter(talnolorContext, builder.history,
                showTakeMeThere ? TakeMeThereManager.getInstance() : null, currentPositionHolder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.haf_view_drag_and_drop_list, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_drag_and_drop);
        DragAndDropLayoutManager layoutManager = new DragAndDropLayoutManager(getContext(), recyclerView,
                SPAN_COUNT);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        int margin = (int) getResources().getDimension(R.dimen.haf_tiny);
        recyclerView.addItemDecoration(new GridItemDecoration(SPAN_COUNT, margin, margin, true));
        // The layout may have no TakeMeThereView; each later use checks it for null.
        takeMeThereView = (TakeMeThereView) rootView.findViewById(R.id.list_take_me_there);
        // Must follow the lookup above, because bindListeners reads takeMeThereView.
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        if (takeMeThereView != null && showCurrentPosition){
            takeMeThereView.setListener(new TakeMeThereListener(this),
                    new ItemDetailsOpener(talnolorContext), "tripplanner");
        }

        adapter.setListener(new DragAndDropSelectionListener(this));
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        // Permission results reach this fragment only between this registration and its removal in
        // markPaused. updateViews then reloads the position, since the permission may have changed
        // while the fragment was paused.
        talnolorContext.getPermissionHandler().addResultCallback(permissionListener);
        updateViews();
    }

    @Override
    public void markPaused() {
        super.markPaused();
        talnolorContext.getPermissionHandler().removeResultCallback(permissionListener);
    }

    private void updateViews() {
        updateTakeMeThereView();
        updateCurrentPosition();
    }

    private void updateTakeMeThereView() {
        if (takeMeThereView != null) {
            if (showCurrentPosition) {
                takeMeThereView.refreshItems();
            } else {
                // Hidden whenever the BAR style is not in use, including when the LIST style puts
                // those items into the grid.
                takeMeThereView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the current position when the permission is granted;
     * otherwise resets it to the placeholder location.
     */
    final void updateCurrentPosition() {
        if (currentPositionHolder != null) {
            if (permissionHelper.isGranted()) {
                currentPositionHolder.setPermissionGranted(true);
                // Loads without progress or error display. The holder is the result listener and
                // refreshes item 0 when a result arrives.
                new LocationLoader(getActivity(), talnolorContext.getPermissionHandler(), null,
                        currentPositionHolder, 0).setShowProgress(false).setShowErrors(false).start();
            } else {
                currentPositionHolder.setPermissionGranted(false);
                // Without the permission the row shows the placeholder, and the refresh is posted
                // to the main thread as in CurrentLocationHolder.
                currentPositionHolder.setLocation(LocationUtils.createCurrentPositionLocation(getContext()));
                ContextUtils.runOnMainThread(new LocationRefreshRunnable(this));
            }
        }
    }

    /**
     * Shows a snackbar to navigate to the {@link android.provider.Settings} to open app specific
     * preferences.
     */
    final void showPermissionSnackbar() {
        Snackbar snackbar = ViewUtils
                .makeSnackbar(rootView, R.string.haf_permission_location_snackbar,
                        Snackbar.LENGTH_LONG);
        // When makeSnackbar returns null, no snackbar is shown.
        if (snackbar != null) {
            snackbar.setAction(R.string.haf_permission_location_snackbar_action,
                    new PermissionSettingsClickListener(this))
                    .show();
        }
    }
}
