/*
 * When the GoogleApiClient fails to connect, this empties WearManager's pending queue in FIFO
 * order, calling buildClient on each task instead of running it.
 */
package de.talnolor.wear;

import com.google.android.gms.common.ConnectionResult;

class ConnectionFailureHandler implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
	final WearManager wearClient;
	ConnectionFailureHandler(WearManager wearClient) {
		this.wearClient = wearClient;
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		while(!wearClient.pendingTasks.isEmpty()) {
			wearClient.pendingTasks.poll().buildClient();
		}
	}
}
