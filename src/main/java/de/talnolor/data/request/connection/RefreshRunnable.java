/*
 * Announces REFRESH_ALL to a SwitchingConnectionRequestManager's listeners and then passes the
 * stored RequestErrorInfo to onRequestError, in that order.
 */
package de.talnolor.data.request.connection;

import de.talnolor.data.request.RequestErrorInfo;

class RefreshRunnable implements Runnable {
	final SwitchingConnectionRequestManager owner;
	final RequestErrorInfo response;

	RefreshRunnable(SwitchingConnectionRequestManager owner, RequestErrorInfo response) {
		this.owner = owner;
		this.response = response;
	}

	@Override public void run() {
		ActionTask refresh;
		refresh = new ActionTask(owner, ConnectionAction.REFRESH_ALL);
		refresh.executeNow();
		refresh.onRequestError(response);
	}
}
