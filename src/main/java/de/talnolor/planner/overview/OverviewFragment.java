/*
 * Shows the connection overview: start, target, date-time summary, the connection list and an
 * error text, all bound to the planner view models. The view is inflated and wired once and reused
 * across onCreateView calls, while bindings and observers are renewed on each call. Button clicks
 * and pull-to-refresh go to the planner controller through small listener classes. Observers reach
 * back into the package-visible fields rootView, connectionAdapter and swipeRefresh.
 */
package de.talnolor.planner.overview;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.LiveDataFragment;
import de.talnolor.planner.PlannerController;
import de.talnolor.planner.PlannerViewModels;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ViewUtils;

public class OverviewFragment extends LiveDataFragment {

    /**
     * Controller that the listener classes call for details, the time dialog, scrolling and
     * refresh.
     */
    final PlannerController actions;
    private final PlannerViewModels viewModel;
    private final TalnolorFragment caller;
    /**
     * Cached view; once it is non-null, later onCreateView calls skip inflation.
     */
    View rootView;
    /**
     * Created lazily by ConnectionObserver on the first data update.
     */
    ConnectionAdapter connectionAdapter;
    SwipeRefreshLayout swipeRefresh;
    private Button earlierButton;
    private Button laterButton;
    private Button dateTimeButton;
    private TextView connectionErrorText;

    public OverviewFragment(TalnolorFragment caller, PlannerViewModels viewModel, PlannerController actions) {
        this.viewModel = viewModel;
        this.actions = actions;
        this.caller = caller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates the layout and wires the listeners; later calls return the
        // same view.
        if (rootView == null) {
            setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, caller));
            setTitle(getContext().getString(R.string.haf_title_conn_overview));

            rootView = inflater.inflate(R.layout.haf_screen_kids_app_overview, container, false);

            swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
            dateTimeButton = rootView.findViewById(R.id.button_datetime);
            earlierButton = rootView.findViewById(R.id.button_earlier);
            laterButton = rootView.findViewById(R.id.button_later);
            connectionErrorText = rootView.findViewById(R.id.text_connection_error);
            setupListeners();
            ViewUtils.setAccentColors(swipeRefresh);
        }
        // Runs on every call, including when the cached view is reused.
        bindViewModels();
        return rootView;
    }

    private void bindViewModels() {
        bindText((TextView) rootView.findViewById(R.id.text_start), viewModel.getRequestViewModel().getOriginName());
        bindText((TextView) rootView.findViewById(R.id.text_target), viewModel.getRequestViewModel().getDestinationName());
        bindText(dateTimeButton, viewModel.getRequestViewModel().getSummary());

        // The earlier and later buttons share the same flags, so they are activated and enabled
        // together.
        bindActivated(earlierButton, viewModel.getOverviewViewModel().getConnectionsVisible());
        bindActivated(laterButton, viewModel.getOverviewViewModel().getConnectionsVisible());
        bindEnabled((View) earlierButton, viewModel.getOverviewViewModel().getReloadVisible());
        bindEnabled((View) laterButton, viewModel.getOverviewViewModel().getReloadVisible());
        bindActivated(dateTimeButton, viewModel.getOverviewViewModel().getNotLoading());
        bindEnabled((View) dateTimeButton, viewModel.getOverviewViewModel().getRefreshing());

        bindEnabled((View) connectionErrorText, viewModel.getOverviewViewModel().getErrorVisible());
        bindText(connectionErrorText, viewModel.getOverviewViewModel().getErrorText());

        // Removing first keeps the connection and loading observers from piling up when
        // onCreateView runs again.
        viewModel.getOverviewViewModel().getConnections().removeObservers(this);
        viewModel.getOverviewViewModel().getLoading().removeObservers(this);
        viewModel.getOverviewViewModel().getConnections().observe(this, new ConnectionObserver(this));
        viewModel.getOverviewViewModel().getLoading().observe(this, new RefreshingObserver(this));
        viewModel.getOverviewViewModel().getErrorMessage().observe(this, new ErrorToastObserver(this));
    }

    private void setupListeners() {
        // Each view is null-checked, since findViewById yields null when the layout lacks that id.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new RefreshListener(this));
            ViewUtils.setAccentColors(swipeRefresh);
        }
        if (dateTimeButton != null) {
            dateTimeButton.setOnClickListener(new DateTimeClickListener(this));
        }
        if (earlierButton != null) {
            earlierButton.setOnClickListener(new EarlierClickListener(this));
        }
        if (laterButton != null) {
            laterButton.setOnClickListener(new LaterClickListener(this));
        }
    }
}
