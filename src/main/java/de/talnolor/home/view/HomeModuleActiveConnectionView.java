package de.talnolor.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.home.modules.ActiveConnections;
import de.talnolor.home.pager.NearbyDeparturesAdapter;
import de.talnolor.ui.view.ConnectionOverviewHeaderView;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.utils.ContextUtils;

/**
 * A view which contains the module for the active connection
 */
public class HomeModuleActiveConnectionView extends HomeModuleView implements DataChangeListener {

	/**
	 * Contains the header part of the active connection
	 */
	ConnectionOverviewHeaderView headerView;

	/**
	 * Contains the whole content of the active connection
	 */
	ConnectionView connectionView;

	/**
	 * Contains the empty view when there is no active connection
	 */
	FrameLayout noContentView;

	/**
	 * Contains the error text
	 */
	TextView errorText;

	/**
	 * Contains a {@link ProgressBar} for the loading state
	 */
	ProgressBar loadingView;

	/**
	 * App host; a stored connection is only shown when it is set
	 */
	AppHost connectionListener;

	/**
	 * Contains the main part
	 */
	private LinearLayout contentLayout;

	public HomeModuleActiveConnectionView(Context context) {
		super(context);
		init();
	}

	public HomeModuleActiveConnectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HomeModuleActiveConnectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Runs only on the first layout with a real width (old width 0), not on every later
		// resize.
		if (contentLayout != null && w != 0 && oldw == 0) {
			ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
			// The height comes from NearbyDeparturesAdapter.calculateColumns for the current
			// width.
			params.height = NearbyDeparturesAdapter.measureHeight(getContext(), w);
			contentLayout.setLayoutParams(params);
		}
	}

	/**
	 * To initialize the View
	 */
	private void init() {
		// Starts in the empty state showing the "no active connection" message until data arrives.
		inflateContent(R.layout.haf_view_home_module_active_connection);

		contentLayout = findViewById(R.id.home_module_favorite_connections_content);

		loadingView = findViewById(R.id.favorite_connection_content_loading);

		headerView = findViewById(R.id.favorite_connection_header);
		if (headerView != null) {
			headerView.setShowTariff(false);
		}

		connectionView = findViewById(R.id.favorite_connection_content);
		if (connectionView != null) {
			connectionView.setVisibility(GONE);
		}

		noContentView = findViewById(R.id.favorite_connection_layout_no_content);
		if (noContentView != null) {
			noContentView.setVisibility(VISIBLE);
		}

		errorText = findViewById(R.id.favorite_connection_content_text_error);
		if (errorText != null) {
			errorText.setText(R.string.haf_home_module_activeconnection_none);
			errorText.setVisibility(VISIBLE);
		}
	}

	/**
	 * Sets the app host
	 *
	 * @param connectionListener the app host
	 */
	public void setConnectionListener(AppHost connectionListener) {
		this.connectionListener = connectionListener;
	}

	private void loadConnection(Connection2 formerConnection) {
		// Without an app host nothing is posted, so the view keeps its current state.
		if (connectionListener != null) {
			// post() queues the update on the view's UI thread.
			post(new ActiveConnectionViewUpdater(this, formerConnection));
		}
	}

	@NonNull
	/* default */ final ConnectionRequest buildConnectionRequest(Connection2 conn) {
		// The date is built from the connection's start day and the departure's time.
		TalnolorDateTime dt = new TalnolorDateTime(conn.getStart().getDaysSince1980(), conn.getDeparture().getDepartureTime());
		return new ConnectionRequest(conn.getDeparture().getLocation(), conn.getArrival().getLocation(), dt);
	}

	@Override
	public void onDataChanged() {
		loadActiveConnection();
	}

	private void loadActiveConnection() {
		// Null when neither the cache nor a recent favorite yields a connection.
		final Connection2 connection = ActiveConnections.getActiveConnection();
		// Check if we can get the latest data for this connection
		if (requestConnection(connection)) {
			// if this is true, we try to get the data
			showEmptyState();
			showConnectionData(connection);
		} else {
			// We have to use our stored connection because we get no newer data
			// Also if it's null
			loadConnection(connection);
		}
	}

	/**
	 * Request a {@link Connection2} and attach a listener
	 *
	 * @param connection If we have a {@link Connection2}, append this together with the request
	 * @return True or false, depending if we can make a request or not
	 */
	private boolean requestConnection(final Connection2 connection) {
		// A request needs both a connection and network; otherwise the caller falls back to the
		// stored data.
		if (connection != null && ContextUtils.isNetworkConnected(getContext())) {
			ConnectionTask request = ConnectionRequestFactory.createRequest(getContext(), null);
			// If the factory gives no task, false is returned so the stored connection is shown
			// instead.
			if (request == null) {
				return false;
			} else {
				// The listener keeps the original connection for when the response arrives.
				request.addListener(new ActiveConnectionRequestListener(this, connection));
				request.refreshConnection(connection);
				return true;
			}
		}
		return false;
	}

	void showConnectionData(Connection2 connection) {
		post(new ActiveConnectionBinder(this, connection));
		loadConnection(connection);
	}

	private void showEmptyState() {
		post(new EmptyStateRunnable(this));
	}

}
