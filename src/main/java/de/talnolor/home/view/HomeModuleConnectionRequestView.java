/*
 * Hosts a ConnectionRequestScreen fragment inside a home module and forwards the chosen connection
 * requests to it. When a FragmentManager is supplied and no fragment exists yet,
 * ConnectionRequestViewRunnable is started on a new thread. If a fragment already exists, it is
 * placed into the module's container at once. A selection that arrives while the fragment is null
 * is stored in the pending fields, and showFragment replays it after the fragment is attached.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.home.editor.HomeScreenFragment;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;

/**
 * Contains the screen/home module for connection request.
 */
public class HomeModuleConnectionRequestView extends HomeModuleView implements FragmentManagerListener, ConnectionCallback {

	AppHost appListener;

	HomeScreenFragment requestListener;

	ConnectionRequestScreen connectionRequestFragment;
	private FragmentManager fragmentManager;

	/**
	 * Only the latest early selection is kept: a second call to onConnectionSelected before the
	 * fragment exists overwrites the first.
	 */
	private ConnectionRequest pendingConnection;
	private boolean pendingSearchNow;
    private boolean pendingReverse;
	private boolean hasPendingRequest;

	/**
	 * Default constructor.
	 */
	public HomeModuleConnectionRequestView(Context context) {
		super(context);
		init();
	}

	/**
	 * Constructor which is needed for Android's layout inflater.
	 *
	 * @param context Context to use for initialization.
	 * @param attrs   AttributeSet to use for initialization.
	 */
	public HomeModuleConnectionRequestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * AttributeSet and style constructor.
	 *
	 * @param context      Context to use for initialization.
	 * @param attrs        AttributeSet to use for initialization.
	 * @param defStyleAttr Style to use for initialization.
	 */
	public HomeModuleConnectionRequestView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		inflateContent(R.layout.haf_view_home_module_connectionrequest);
	}

	public void setListeners(AppHost appListener, HomeScreenFragment requestListener) {
		this.appListener = appListener;
		this.requestListener = requestListener;
	}

	@Override
	public void onShow() {
		super.onShow();
		if (connectionRequestFragment != null) {
			connectionRequestFragment.refresh();
		}
	}

	@Override
	public void setFragmentManager(FragmentManager manager) {
		this.fragmentManager = manager;
		if (connectionRequestFragment == null) {
			// The runnable gets this view and runs off the UI thread.
			new Thread(new ConnectionRequestViewRunnable(this)).start();
		} else {
			showFragment();
		}
	}

	final void showFragment() {
		// If any of the three is still null, nothing is attached and any pending request stays
		// queued.
		if(connectionRequestFragment != null && fragmentManager != null && contentView != null) {
			fragmentManager
				.beginTransaction()
				.disallowAddToBackStack()
				.replace(R.id.home_module_connectionrequest_fragment, connectionRequestFragment)
				.commitAllowingStateLoss();
			// Runs the commit right away, so the fragment is attached before startRefresh and
			// before a queued request is replayed into it.
			fragmentManager.executePendingTransactions();
			startRefresh();
			if(hasPendingRequest) {
				// The flag is cleared first. The replay then finds a non-null fragment and applies
				// the request instead of queueing it again.
				hasPendingRequest = false;
				onConnectionSelected(pendingConnection, pendingSearchNow, pendingReverse);
			}
		}
	}

	@Override
	public void onConnectionSelected(ConnectionRequest request, boolean searchNow, boolean searchReverse) {
		if (connectionRequestFragment != null) {
			connectionRequestFragment.setConnection(request);
			// searchNow wins over searchReverse. With both false, the request is only set on the
			// fragment and no search starts.
			if (searchNow) {
				connectionRequestFragment.searchNow();
			} else {
                if (searchReverse) {
                    connectionRequestFragment.searchAndExpand();
                }
            }
		} else {
			hasPendingRequest = true;
			pendingConnection = request;
			pendingSearchNow = searchNow;
			pendingReverse = searchReverse;
		}
	}
}
