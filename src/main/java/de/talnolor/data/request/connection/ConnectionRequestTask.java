/*
 * Runs connection searches through the native kernel API for one ConnectionRequest. A search and
 * scrolling are handed as async tasks to one RequestSlot, created on first use. The refresh
 * methods only post a started callback. The async tasks write the kernel result back into
 * connectionSet through loadOfflineResult. Scrolling returns without effect until a result exists,
 * and loadEarlier and loadLater throw.
 */
package de.talnolor.data.request.connection;

import de.talnolor.net.RequestCallbacks;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.offline.OfflineConnectionList;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestExecutor;
import de.talnolor.data.request.RequestListenerBroadcaster;
import de.talnolor.data.request.RequestSlot;
import de.talnolor.jni.HLibTalnolorKernel;

/**
 * Implementierung einer Verbindungsanfrage unter Verwendung der Talnolor-Kernel
 * API
 */
class ConnectionRequestTask extends ConnectionTask {
	public ConnectionRequestTask(ConnectionRequest request) {
		this.request = request;
	}

	ConnectionRequest request;

	@Override public void loadFavorites() {
		// FetchConnectionsTask clears connectionSet, fills the kernel request, and sets a new
		// connectionSet only when the search succeeds.
		getRequestExecutor().setRequest(new FetchConnectionsTask(this));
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
	 * Sucht asynchron frühere Verbindungen. Ohne vorhandenes Ergebnis
	 * passiert nichts.
	 */
	@Override public void scrollBackward() {
		if (connectionSet == null) {
			return;
		}
		// The false argument scrolls to earlier connections, and ScrollTask reports this as
		// SCROLL_UP.
		getRequestExecutor().setRequest(new SearchFirstConnectionTask(this, false));
	}

	/**
	 * Sucht asynchron spätere Verbindungen. Ohne vorhandenes Ergebnis
	 * passiert nichts.
	 */
	@Override public void scrollForward() {
		if (connectionSet == null) {
			return;
		}
		getRequestExecutor().setRequest(new SearchFirstConnectionTask(this, true));
	}

	/**
	 * Wird nicht unterstützt.
	 */
	@Override
	public void loadEarlier() {
		throw new UnsupportedOperationException("Search first connection not implemented.");
	}

	/**
	 * Wird nicht unterstützt.
	 */
	@Override
	public void loadLater() {
		throw new UnsupportedOperationException("Search last connection not implemented.");
	}

	@Override public RequestErrorInfo getNetworkStatus() {
		boolean allowed = true;
		// Start and target must both be present and of type 1, the same check FetchConnectionsTask
		// uses before it passes a location to the kernel. Otherwise the result is
		// REQUEST_SEARCHMODE_IMPOSSIBLE.
		if (request.getStartLocation() == null || request.getStartLocation().getType() != 1) {
			allowed = false;
		}
		if (request.getTarget() == null || request.getTarget().getType() != 1) {
			allowed = false;
		}
		return new RequestErrorInfo(allowed ? RequestErrorCode.NONE : RequestErrorCode.REQUEST_SEARCHMODE_IMPOSSIBLE, null);
	}

	@Override protected RequestExecutor getRequestExecutor() {
		if (this.requestExecutor == null) {
			this.requestExecutor = new RequestSlot();
		}
		return requestExecutor;
	}

	/**
	 * Hilfsmethode, die einen Talnolor-Fehlercode in eine
	 * de.talnolor.data.request.RequestErrorInfo umwandelt.
	 *
	 * @param KernelCode der HFS-Code
	 * @return die Fehlerinformation; bei unbekanntem Code enthält sie den Code
	 * als Detail.
	 */
	static RequestErrorInfo createResponse(int KernelCode) {
		// Zero maps to NONE. Any other code is looked up as the constant named H_ plus the code,
		// so 9360 gives H_9360. A code with no such constant stays UNKNOWN.
		RequestErrorCode type = RequestErrorCode.UNKNOWN;
		if (KernelCode == 0) {
			type = RequestErrorCode.NONE;
		} else {
			try {
				type = RequestErrorCode.valueOf("H_" + KernelCode);
			} catch (IllegalArgumentException e) {
			}
		}
		String details = null;
		// Only UNKNOWN carries the raw code as detail text, so that the number is kept.
		if (type == RequestErrorCode.UNKNOWN) {
			details = String.valueOf(KernelCode);
		}
		return new RequestErrorInfo(type, details);
	}

	/**
	 * Replaces connectionSet with a new list over the request, tagged with the kernel's current
	 * error code, after a kernel search or scroll.
	 */
	final void loadOfflineResult() {
		OfflineConnectionList cache = new OfflineConnectionList(request);
		cache.setRequest(ConnectionRequestTask.createResponse(HLibTalnolorKernel.getErrorCode()));
		connectionSet = cache;
	}
}
