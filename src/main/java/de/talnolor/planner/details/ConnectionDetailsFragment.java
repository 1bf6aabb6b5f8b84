/*
 * Shows the details of one selected connection as a list, with origin and destination names,
 * pull-to-refresh, a navigation button and an optional map menu entry. The view is built on the
 * first creation and kept in fields. Each creation then binds it again to the planner's request
 * and details view models. The observers, listeners and menu action in this package read and write
 * the fragment's package-private fields (adapter, contentView, refreshLayout, planner,
 * connectionLoader) directly.
 */
package de.talnolor.planner.details;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.LiveDataFragment;
import de.talnolor.planner.PlannerController;
import de.talnolor.planner.PlannerViewModels;
import de.talnolor.utils.ViewUtils;

public class ConnectionDetailsFragment extends LiveDataFragment {

    final PlannerViewModels planner;
    final PlannerController connectionLoader;

    /**
     * Created by ConnectionAdapterObserver on the first connection update and kept when the view
     * is created again.
     */
    PerlHoldingAdapter adapter;

    private final TalnolorFragment caller;
    View contentView;
    SwipeRefreshLayout refreshLayout;
    private View navigationButton;

    /**
     * caller becomes the parent screen of the map menu action; connectionLoader receives the map,
     * navigation and refresh requests from the helpers.
     */
    public ConnectionDetailsFragment(TalnolorFragment caller, PlannerViewModels planner, PlannerController connectionLoader) {
        this.planner = planner;
        this.connectionLoader = connectionLoader;
        this.caller = caller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated once and reused whenever the view is created again; only the bindings
        // in bindViewModels run each time.
        if (contentView == null) {
            setActionListener(new MobilityMapAction(this, this, caller));
            setTitle(getContext().getString(R.string.haf_title_conn_details));
            contentView = inflater.inflate(R.layout.haf_screen_kids_app_details, container, false);
            refreshLayout = contentView.findViewById(R.id.swipe_refresh);
            navigationButton = contentView.findViewById(R.id.fab_start_navigation);
            setupListeners();
            ViewUtils.setAccentColors(refreshLayout);
        }
        // Runs on every creation, including when the stored view is reused.
        bindViewModels();
        return contentView;
    }

    private void bindViewModels() {
        bindText((TextView) contentView.findViewById(R.id.text_start), planner.getRequestViewModel().getOriginName());
        bindText((TextView) contentView.findViewById(R.id.text_target), planner.getRequestViewModel().getDestinationName());
        bindActivated(navigationButton, planner.getDetailsViewModel().getHasConnection());
        // Removing the earlier observers first stops repeated onCreateView calls from stacking
        // duplicate connection and loading observers on the same LiveData.
        planner.getDetailsViewModel().getConnection().removeObservers(this);
        planner.getDetailsViewModel().getLoading().removeObservers(this);
        planner.getDetailsViewModel().getConnection().observe(this, new ConnectionAdapterObserver(this));
        planner.getDetailsViewModel().getLoading().observe(this, new RefreshingObserver(this));
        planner.getDetailsViewModel().getErrorMessage().observe(this, new ToastObserver(this));
    }

    private void setupListeners() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            ViewUtils.setAccentColors(refreshLayout);
        }
        if (navigationButton != null) {
            navigationButton.setOnClickListener(new StartNavigationClickListener(this));
        }
    }
}
