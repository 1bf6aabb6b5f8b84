package de.talnolor.data.request.connection;

import de.talnolor.net.RequestCallbacks;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.data.favorites.RelationFavorite;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListenerBroadcaster;

/**
 * Connection task that reads its result from the stored data of the
 * favorite relation matching the request.
 */
public class FetchOfflineConnectionsTask extends ConnectionTask {

	/**
	 * Holds the provider where the result information is taken from.
	 */
	de.talnolor.data.request.remote.RawResponse provider;

	/**
	 * References to the request of this object.
	 */
	final ConnectionRequest request;

	public FetchOfflineConnectionsTask(ConnectionRequest request) {
		this.request = request;
		resolveProvider();
	}

	private void resolveProvider() {
		// The provider is resolved once. Later calls retry only while it is still null.
		if (provider != null) {
			return;
		}
		// A null request or no matching favorite relation leaves provider null, and the search
		// mode is then impossible.
		RelationFavorite relation = request != null ? FavoriteManager.markUpdated().findRelation(request) : null;
		provider = relation != null ? relation.getRelation() : null;
	}

	@Override
	public RequestErrorInfo getNetworkStatus() {
		resolveProvider();
		return new RequestErrorInfo(provider != null ? RequestErrorCode.NONE : RequestErrorCode.REQUEST_SEARCHMODE_IMPOSSIBLE, null);
	}

	@Override public void loadFavorites() {
		// Failure is reported as P2W_FAILED through a SEARCH action, without starting a background
		// task.
		if (getNetworkStatus().isFailure()) {
			RequestCallbacks.postResult(new ActionTask(this), new RequestErrorInfo(RequestErrorCode.P2W_FAILED, null));
			return;
		}
		// At this point provider is non-null, which FetchP2WResultTask relies on when it reads the
		// data.
		getRequestExecutor().setRequest(new FetchP2WResultTask(this));
	}

	@Override public void refreshConnection(Connection2 sender) {
		RequestCallbacks.postStarted(new RequestListenerBroadcaster(this));
	}

	@Override public void refreshConnection(Connection2 source, TalnolorDateTime time) {
		RequestCallbacks.postStarted(new RequestListenerBroadcaster(this));
	}

	@Override public void refreshAll() {
		RequestCallbacks.postStarted(new RequestListenerBroadcaster(this));
	}

	/**
	 * Scrolls asynchronously to earlier connections. Does nothing if there is
	 * no result yet.
	 */
	@Override public void scrollBackward() {
		// Scrolling works on the already loaded result, so it is ignored until the first fetch has
		// finished.
		if (connectionSet == null) {
			return;
		}
		getRequestExecutor().setRequest(new FetchTimetableTask(this, false));
	}

	/**
	 * Scrolls asynchronously to later connections. Does nothing if there is
	 * no result yet.
	 */
	@Override
	public void scrollForward() {
		if (connectionSet == null) {
			return;
		}
		getRequestExecutor().setRequest(new FetchTimetableTask(this, true));
	}

	/**
	 * Not supported.
	 */
	@Override
	public void loadEarlier() {
		throw new UnsupportedOperationException("Search first connection not implemented.");
	}

	/**
	 * Not supported.
	 */
	@Override
	public void loadLater() {
		throw new UnsupportedOperationException("Search last connection not implemented.");
	}
}
