/*
 * Shows one favorite connection as a small card: a header describing the saved request and, below
 * it, a loading indicator, an error text or the first connection found. Creating the view starts a
 * connection search. Its callback reports back through showState, which posts a
 * FavoriteViewUpdater to switch the visible child views. A tap opens the same request in the full
 * planner. measureHeight lets a container size the card ahead of time by laying out an empty copy
 * of the same layout.
 */
package de.talnolor.home.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.empty.DefaultInstances;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.home.HomeRefreshListener;
import de.talnolor.ui.planner.details.PlannerFactory;
import de.talnolor.ui.planner.details.PlannerHolder;
import de.talnolor.ui.view.ConnectionOverviewHeaderView;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.utils.ContextUtils;

/**
 * Bundles the data for the view/request of the favorite connection page.
 */
public class FavoriteConnectionFragment extends Fragment {

    AppHost host;
    HomeRefreshListener listener;
    private ConnectionRequest connectionRequest;
    private ConnectionOverviewHeaderView headerView;
    ConnectionView connectionView;

    FrameLayout noContentView;
    View loadingView;
    TextView errorView;

    /**
     * Shared by all instances and computed once. Zero means not yet measured, so a total of zero
     * would be measured again on each call. Once it is set, later calls return it whatever
     * parentWidth they pass.
     */
    private static int cachedHeight = 0;

    /**
     * Kept across onCreateView calls, so the layout is inflated and the search started only once
     * per fragment instance.
     */
    private ViewGroup rootView;

    public FavoriteConnectionFragment(AppHost host, ConnectionRequest request, HomeRefreshListener listener) {
        super();
        this.host = host;
        this.connectionRequest = request;
        this.listener = listener;
    }

    /**
     * Uses an empty {@link ConnectionView} to measure the supposed height of the box for a favorite connection.
     * The parameter is needed to apply the potentially different width (!= full width) of the real view instance
     * in order to get a comparable value.
     *
     * @param context
     * @param parentWidth
     * @return the measured height, cached after the first call
     */
    @SuppressLint("InflateParams")
    public static int measureHeight(Context context, int parentWidth) {
        if (cachedHeight == 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            LinearLayout root = (LinearLayout) inflater.inflate(R.layout.haf_fragment_favorite_connection_page, null);

            int height = 0;

            ConnectionOverviewHeaderView header = (ConnectionOverviewHeaderView) root.findViewById(R.id.favorite_connection_header);
            if (header != null) {
                // The header is measured with no size limit in either direction, so its natural
                // height is used regardless of parentWidth.
                header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += header.getMeasuredHeight();
            }

            /*
             * The separating line below the header also needs to be counted.
             */
            Resources r = context.getResources();
            // getDimension returns pixels as a float and the sum is truncated, e.g. 40 + 1.5 gives
            // 41.
            height = (int) (height + r.getDimension(R.dimen.haf_divider_height_normal));

            ConnectionView view = (ConnectionView) root.findViewById(R.id.favorite_connection_content);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                // An empty trip gives the content view a placeholder to measure. Its width is
                // fixed to parentWidth because its height can depend on the width it gets, while
                // the height stays unbounded.
                view.setConnection(null, DefaultInstances.getEmptyTrip());
                view.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += view.getMeasuredHeight();
            }

            FavoriteConnectionFragment.cachedHeight = height;
        }

        return FavoriteConnectionFragment.cachedHeight;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
     * android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.haf_fragment_favorite_connection_page, container, false);

            if (rootView != null) {
                rootView.setOnClickListener(new FavoriteClickListener(this));
            }

            headerView = (ConnectionOverviewHeaderView) rootView.findViewById(R.id.favorite_connection_header);
            if (headerView != null) {
                headerView.setShowTariff(false);
                headerView.setData(host, connectionRequest);
            }

            connectionView = (ConnectionView) rootView.findViewById(R.id.favorite_connection_content);

            noContentView = (FrameLayout) rootView.findViewById(R.id.favorite_connection_layout_no_content);
            // The placeholder container and the spinner both start visible, so the card shows a
            // loading state until showState switches it.
            if (noContentView != null) {
                noContentView.setVisibility(View.VISIBLE);
            }

            loadingView = rootView.findViewById(R.id.favorite_connection_content_loading);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }

            errorView = (TextView) rootView.findViewById(R.id.favorite_connection_content_text_error);

            loadConnection();
        }

        return rootView;
    }

    private void loadConnection() {
        // The search runs on a new request built from the stored one, and only that new request
        // gets the offsets and filter settings below. The stored request is what the header and
        // openConnection use.
        ConnectionRequest request = new ConnectionRequest(connectionRequest);
        request.setEndOffset(0);
        request.setStartOffset(1);
        request.setSecondaryTicketFilter(false);
        request.setTicketFilter(false);
        ConnectionTask task = ConnectionRequestFactory.createRequest(host.getContext(), request);
        // The callback is attached before start, so a result reported during start reaches it.
        task.addListener(new FavoriteConnectionCallback(this));
        task.start();
    }

    /**
     *
     * @param success whether the connection was loaded
     * @param message can be null
     */
    void showState(boolean success, String message) {
        // The view changes are posted to the main thread, so a worker-thread callback can call
        // this. The message is only shown when success is false.
        ContextUtils.runOnMainThread(new FavoriteViewUpdater(this, success, message));
    }

    /**
     * Opens the connection request of the fragment as screen based on the main planner.
     */
    final void openConnection() {
        // A planner is created for the stored request against the current top screen. Its
        // controller is notified of the request, and its screen is then pushed relative to that
        // top screen.
        TalnolorFragment currentScreen = host.getFragmentStackManager().getFragment(true);
        PlannerHolder holder = PlannerFactory.createPlanner(host, currentScreen, null, connectionRequest);
        holder.getController().onRequestStarted(connectionRequest);
        host.getFragmentStackManager().pushFragmentAt(holder.getScreen(), currentScreen, 7);
    }

}
