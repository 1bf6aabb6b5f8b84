package de.talnolor.maps.livemap;

import android.content.Context;

import de.talnolor.data.callback.ChangeCallback;

/**
 * Implements a runnable that is used to load the network map index and the server data.
 */
class NetworkMapLoadRunnable implements Runnable {
	private final Context context;
	private final ChangeCallback refresh;
	private final boolean force;

	public NetworkMapLoadRunnable(Context context, ChangeCallback refresh, boolean force) {
		this.context = context;
		this.refresh = refresh;
		this.force = force;
	}

	@Override
	public void run() {
		NetworkMapManager manager = NetworkMapManager.getInstance(this.context);
		// The local index is loaded first, so plans exist before the download replaces them.
		manager.load();
		manager.download(this.refresh, this.force);
	}
}
