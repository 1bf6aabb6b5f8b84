/*
 * Shows the running navigation on the home screen: the route's start and destination names, a
 * connection summary, and two section view models, one for the current section and one for the
 * next. setNavigation stores the app host and passes a listener wrapping this view to
 * NavigationManagerProvider. onDataChanged reads navigationManager, which this class never
 * assigns, and fills the views from its route, or shows the no-navigation text while the manager
 * is null or not started. State and event listeners are added to the manager when the view is
 * attached to a window and removed when it is detached. Tapping the connection area opens the
 * navigation map screen.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.databinding.HafViewHomeModuleDashboardBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.home.editor.HomeScreenFragment;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.navigation.NavigationManagerProvider;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.navigation.map.NavigateMapScreen;
import de.talnolor.navigation.view.model.HomeNaviagationSegmentViewModel;
import de.talnolor.ui.view.ConnectionView;

/**
 * UI element for a dashboard view on the homescreen
 */
public class HomeModuleDashboardView extends HomeModuleView implements View.OnClickListener, Refreshable, DataChangeListener {

    // Views
    private ConnectionView connectionView;
    private TextView startText;
    private TextView targetText;
    private TextView noNavText;
    private View connectionContainer;

    /**
     * Bound to the layout in init; bindSection fills it with the public-transport section at or
     * after the manager's current section index, using the manager's progress as the next stop.
     */
    HomeNaviagationSegmentViewModel currentSectionModel;
    /**
     * Marked as a follow-up section; it receives the first public-transport section after the
     * current one, starting at stop 0.
     */
    HomeNaviagationSegmentViewModel nextSectionModel;

    private AppHost app;

    /**
     * Non-null exactly while the listeners are registered, so registration happens at most once
     * and unregistering removes them only once.
     */
    private DashboardNavigationListener navigationListener;

    BaseNavigationManager navigationManager;

    public HomeModuleDashboardView(Context context) {
        super(context);
        init();
    }

    public HomeModuleDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The models must exist before the binding is created, because the binding is handed these
        // instances below.
        currentSectionModel = new HomeNaviagationSegmentViewModel(getContext());
        nextSectionModel = new HomeNaviagationSegmentViewModel(getContext());
        nextSectionModel.setShowsFollowUpSection(true);

        // The view is inflated with this view as the parent for its layout params but is not
        // attached here; setContent receives it.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_home_module_dashboard, this, false);
        HafViewHomeModuleDashboardBinding binding = DataBindingUtil.bind(view);
        setContent(view);
        binding.setCurrentSectionModel(currentSectionModel);
        binding.setNextSectionModel(nextSectionModel);

        connectionView = view.findViewById(R.id.home_dashboard_view_connection);
        // Every lookup is null-checked, so a layout that lacks a view skips that part instead of
        // failing.
        if (connectionView != null) {
            //hide parts that are currently not shown in the layout
            connectionView.setWalkInfoVisible(false);
            connectionView.setAdditionalInfosVisible(false);
        }
        startText = view.findViewById(R.id.text_start);
        targetText = view.findViewById(R.id.text_target);
        noNavText = view.findViewById(R.id.home_dashboard_text_no_nav);
        connectionContainer = view.findViewById(R.id.home_dashboard_container_connection);
        if (connectionContainer != null) {
            // Only the connection container is clickable; its clicks go to onClick.
            connectionContainer.setOnClickListener(this);
        }
    }

    @Override
    public void onHide() {
        super.onHide();

        // One timestamp is shared so both sections are computed against the same moment, and
        // notifyChange makes the binding re-read each model.
        TalnolorDateTime now = new TalnolorDateTime();
        currentSectionModel.setCurrentTime(now);
        currentSectionModel.notifyChange();
        nextSectionModel.setCurrentTime(now);
        nextSectionModel.notifyChange();
    }

    public void setNavigation(HomeScreenFragment navigation, AppHost app) {
        this.app = app;
        // app must be set here before onClick does anything.
        NavigationManagerProvider.attachNavigationListener(navigation, new NavigationManagerListener(this));
    }

    @Override
    public void onDataChanged() {
        // Both views are needed for the visibility switch below, so without either one nothing is
        // updated.
        if (noNavText == null || connectionContainer == null) {
            return;
        }
        // The navigation service binds after the home screen resumes; until then nothing navigates.
        if (navigationManager != null && navigationManager.isStarted()) {
            Connection2 currentconnection = navigationManager.getRoute();
            if (connectionView != null) {
                connectionView.setConnection(null, currentconnection);
            }
            if (startText != null) {
                startText.setText(currentconnection.getDeparture().getLocation().getName());
            }
            if (targetText != null) {
                targetText.setText(currentconnection.getArrival().getLocation().getName());
            }

            // Example: legs [walk, train, walk, train] with manager index 0 give current 1, and
            // the search for next starts at 2 and finds 3. If current is already the last train
            // (3), the search for next starts at 4, returns the leg count, and bindSection clears
            // the next model.
            int currentSectionIndex = findSectionIndex(navigationManager.getCurrentSectionIndex(), currentconnection);
            int nextSectionIndex = findSectionIndex(currentSectionIndex + 1, currentconnection);

            // The current section shows live progress, while the next section always starts at its
            // first stop (0).
            bindSection(currentSectionModel, currentconnection, currentSectionIndex, navigationManager.getProgress());
            bindSection(nextSectionModel, currentconnection, nextSectionIndex, 0);

            noNavText.setVisibility(View.GONE);
            connectionContainer.setVisibility(View.VISIBLE);
        } else {
            noNavText.setVisibility(View.VISIBLE);
            connectionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Scans forward from startIndex to the first leg that is a ConnectionSet and returns
     * getLegCount() when there is none.
     */
    private int findSectionIndex(int startIndex, Connection2 connection) {
        int currentSection = startIndex;
        while (currentSection < connection.getLegCount() && !(connection.getSection(currentSection) instanceof ConnectionSet)) {
            currentSection++;
        }
        return currentSection;
    }

    private void bindSection(HomeNaviagationSegmentViewModel viewModel, Connection2 connection, int sectionNr, int nextStop) {
        // Anything out of range or not a ConnectionSet clears the section; in that case the index
        // and next-stop values keep whatever was set before.
        if (sectionNr >= 0 && sectionNr < connection.getLegCount() && connection.getSection(sectionNr) instanceof ConnectionSet) {
            viewModel.setSection((ConnectionSet) connection.getSection(sectionNr));
            viewModel.setSectionIndex(sectionNr);
            viewModel.setNextStopIndex(nextStop);
        } else {
            viewModel.setSection(null);
        }
    }

    @Override
    public void refresh() {
        // Only the times are updated here, while onHide also calls notifyChange on both models.
        TalnolorDateTime now = new TalnolorDateTime();
        currentSectionModel.setCurrentTime(now);
        nextSectionModel.setCurrentTime(now);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until setNavigation has supplied the app host.
        if (app != null) {
            trackPressed();
            // getFragment(false) picks the current fragment, which both builds the map screen and
            // serves as the position for the push.
            TalnolorFragment currentFragment = app.getFragmentStackManager().getFragment(false);
            app.getFragmentStackManager().pushFragmentAt(new NavigateMapScreen(app, currentFragment), currentFragment, 7);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerListeners();
    }

    private void registerListeners() {
        // Registers only while attached, with a manager present and nothing already registered. It
        // is called only from onAttachedToWindow, so a manager set afterwards is picked up on the
        // next attach.
        if (!ViewCompat.isAttachedToWindow(this) || navigationManager == null || navigationListener != null) {
            return;
        }
        navigationListener = new DashboardNavigationListener(this);
        navigationManager.addStateListener(navigationListener);
        navigationManager.addEventListener(navigationListener);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListeners();
    }

    private void unregisterListeners() {
        // Does nothing if nothing was registered. Clearing the field afterwards allows a later
        // attach to register again.
        if (navigationManager == null || navigationListener == null) {
            return;
        }

        navigationManager.removeStateListener(navigationListener);
        navigationManager.removeEventListener(navigationListener);
        navigationListener = null;
    }
}
