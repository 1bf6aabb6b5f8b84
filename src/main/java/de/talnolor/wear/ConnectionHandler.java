/*
 * Once the GoogleApiClient connects, this runs the tasks in WearManager.pendingTasks in FIFO order
 * until the queue is empty, so tasks added during the drain also run.
 */
package de.talnolor.wear;

import android.os.Bundle;

class ConnectionHandler implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {
	final WearManager wearClient;
	ConnectionHandler(WearManager wearClient) {
		this.wearClient = wearClient;
	}

	@Override
	public void onConnected(Bundle bundle) {
		while(!wearClient.pendingTasks.isEmpty()) {
			wearClient.pendingTasks.poll().run();
		}
	}

	@Override
	public void onConnectionSuspended(int i) {

	}
}
