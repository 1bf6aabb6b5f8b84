/*
 * Opens a saved trip from the history list straight on its details page instead of running a new
 * search. The stored connection and a fresh default request go into the page, the page is pushed
 * onto the fragment stack, and it is refreshed only when a network is available.
 */
package de.talnolor.ui.history.actions;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.StoredConnection;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.history.adapter.HistoryItemClickListener;
import de.talnolor.ui.planner.details.ConnectionPage;
import de.talnolor.utils.ContextUtils;

public class ConnectionHistoryPlanAction implements HistoryItemClickListener {

	private AppHost app;
	
	public ConnectionHistoryPlanAction(AppHost app) {
		this.app = app;
	}
	
	@Override
	public void onItemClick(@NonNull View view, @NonNull HistoryEntry entry) {
		// Entries of any other type are ignored, so this listener can be attached to mixed history
		// lists.
		if (entry instanceof StoredConnection) {
			Connection2 conn = ((StoredConnection) entry).getConnection();
			TalnolorFragment current = app.getFragmentStackManager().getFragment(true);
			ConnectionPage page = new ConnectionPage(app, current, conn, null, ConnectionRequestFactory.createRequest(app.getContext(), null), false);
			app.getFragmentStackManager().pushFragmentAt(page, current, 7);
			// When offline, the page keeps showing the stored connection data and does not reload.
			if (ContextUtils.isNetworkConnected(app.getContext())) {
				page.reload();
			}
		}
	}

}
